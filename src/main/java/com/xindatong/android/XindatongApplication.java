package com.xindatong.android;

import android.app.Application;
import android.content.SharedPreferences;

import app.core.ListHelper;
import app.openim.session.CredentialStore;
import app.openim.session.DriveApi;
import app.openim.session.OpenImSession;
import app.runtime.AppRuntime;

/**
 * The application: the messaging session reaches the app context through it. The settings name the backend
 * (api_base_url) and the signed-in account (account_token, account_user_id).
 */
public class XindatongApplication extends Application {
    public static final String SETTINGS = "xindatong_settings";

    private OpenImSession openImSession;

    @Override
    public void onCreate() {
        super.onCreate();
        AppRuntime.setInstance(new AppRuntime());
    }

    public SharedPreferences settings() {
        return getSharedPreferences(SETTINGS, MODE_PRIVATE);
    }

    /** The signed-in account's messaging session, made on first use from the settings. */
    public synchronized OpenImSession openImSession() {
        if (openImSession == null) {
            SharedPreferences settings = settings();
            DriveApi drive = new DriveApi(settings.getString("api_base_url", ""),
                    settings.getString("account_token", null), settings.getString("account_user_id", null));
            openImSession = new OpenImSession(drive, new ListHelper(this), "android", new CredentialStore(settings));
        }
        return openImSession;
    }
}
