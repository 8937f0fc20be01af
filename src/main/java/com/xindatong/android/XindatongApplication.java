/*
 * Holds the app-wide objects: instance() is set in onCreate, all settings come from one private
 * SharedPreferences file, and ApiClient, MessageStore and OpenImSession are each built lazily
 * under this object's lock, then reused. ApiClient reads the base url and both tokens from
 * settings only on its first call. drive() wraps that same client in a new DriveApi on every call.
 * openImSession takes a DriveApi only once, when the session is first built.
 */
package com.xindatong.android;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.UUID;

import app.core.ListHelper;
import app.db.AppDatabase;
import app.history.MessageStore;
import app.openim.session.ApiClient;
import app.openim.session.CredentialStore;
import app.openim.session.DriveApi;
import app.openim.session.OpenImSession;
import app.runtime.AppRuntime;

/**
 * The application: the messaging session reaches the app context through it. The settings name the backend
 * (api_base_url) and the signed-in account (account_token, account_refresh_token, account_user_id).
 */
public class XindatongApplication extends Application {
    public static final String SETTINGS = "xindatong_settings";

    private static XindatongApplication instance;
    private OpenImSession openImSession;
    private ApiClient apiClient;
    private MessageStore messageStore;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance() returns null until this has run.
        instance = this;
        AppRuntime.setInstance(new AppRuntime());
        feedback.Toasts.context = this;
    }

    public static XindatongApplication instance() {
        return instance;
    }

    public SharedPreferences settings() {
        return getSharedPreferences(SETTINGS, MODE_PRIVATE);
    }

    public String baseUrl() {
        // An unset url gives the empty string, while the token and id getters below give null.
        return settings().getString("api_base_url", "");
    }

    public String accountToken() {
        return settings().getString("account_token", null);
    }

    public String refreshToken() {
        return settings().getString("account_refresh_token", null);
    }

    public String accountId() {
        return settings().getString("account_user_id", null);
    }

    /** This installation's id, made once. */
    public synchronized String deviceId() {
        // The lock makes two first calls agree on one id. apply() writes to disk in the
        // background, but the preferences in memory already hold the new id for the next read.
        String id = settings().getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            settings().edit().putString("device_id", id).apply();
        }
        return id;
    }

    public synchronized ApiClient apiClient() {
        if (apiClient == null) {
            // 1.0 is passed as a fixed string, not read from settings.
            apiClient = new ApiClient(baseUrl(), accountToken(), refreshToken(), "1.0");
        }
        return apiClient;
    }

    public DriveApi drive() {
        return new DriveApi(apiClient(), accountToken(), accountId());
    }

    public synchronized MessageStore messageStore() {
        if (messageStore == null) {
            messageStore = new MessageStore(new AppDatabase(this));
        }
        return messageStore;
    }

    /** The signed-in account's messaging session, made on first use from the settings. */
    public synchronized OpenImSession openImSession() {
        if (openImSession == null) {
            openImSession = new OpenImSession(drive(), new ListHelper(this), "android", new CredentialStore(settings()));
        }
        return openImSession;
    }
}
