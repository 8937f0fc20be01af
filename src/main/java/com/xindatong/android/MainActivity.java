/*
 * Builds a chat view model and an account view model, keeps both in a ViewModelStore that
 * onDestroy clears, and sets a ComposeView whose content picks one screen on each composition from
 * the view model's state, in a fixed order of priority. Text shared into the app with ACTION_SEND,
 * whether it comes with the launching intent or a later one, goes through ChatActionHandler, with
 * receivingShare shown as a line on home. Activity results and permission answers are routed by
 * request code to the view model, AccountScreens or ProfileScreen. onResume and onPause keep the
 * view model's isForeground flag in step with the activity. home() keeps its search text, notice
 * and counters as remembered state in the composition, and draws the unhidden conversations,
 * narrowed to the last submitted search.
 */
package com.xindatong.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.compose.runtime.EffectsKt;
import androidx.lifecycle.ViewModelStore;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import app.chat2.ChatViewModel;
import app.chat2.DbUtil;
import app.chat3.ChatActionHandler;
import app.conversation.ConversationScreenKt;
import app.conversation.ui.ConversationActionLambda;
import app.conversation.ui.ConversationScreens;
import app.conversation.ui.IncrementCounterAction;
import app.conversation.ui.RecentStore;
import app.sync.ChatTarget;
import app.sync.ShareTarget;

/**
 * The main activity: signs the account in to messaging and shows the conversation list through a ComposeView, or
 * the open chat; text that another app shares is taken in as the next message's text.
 */
public class MainActivity extends Activity implements app.navigation.Navigator, app.launch.ActivityLauncher {
    /**
     * Request codes for this activity's own launches: every intent started through launcher()
     * returns as 11, and the storage permission asked by saveToGallery returns as 12;
     * onActivityResult and onRequestPermissionsResult match on these.
     */
    private static final int PICK_REQUEST = 11;
    private static final int GALLERY_REQUEST = 12;
    /**
     * Holds both view models under fixed keys, so that the clear() in onDestroy clears each of
     * them.
     */
    private final ViewModelStore viewModels = new ViewModelStore();
    private ChatViewModel viewModel;
    /**
     * Starts false; it is handed to each ChatActionHandler that receive() makes, and home shows
     * the 正在接收 line while it holds true.
     */
    private final T.Y_2 receivingShare = T.d_2.U(Boolean.FALSE, T.S_2.p);
    /** Whether the profile screen (我) is shown. */
    private final T.Y_2 profileOpen = T.d_2.U(Boolean.FALSE, T.S_2.p);
    /**
     * Both are made in onCreate; the 我 button on home loads them, and ProfileScreen and its avatar
     * results are given them.
     */
    private app.ui.account.AccountViewModel account;
    private app.contacts.Dispatcher contacts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ChatViewModel((XindatongApplication) getApplication());
        // The view model gets this activity, which implements app.navigation.Navigator through
        // back() and dismiss() below.
        viewModel.navigator = this;
        viewModels.put("chat", viewModel);
        account = new app.ui.account.AccountViewModel((XindatongApplication) getApplication());
        viewModels.put("account", account);
        // The contacts work runs in the account view model's scope, so it is cancelled when
        // onDestroy clears that view model.
        contacts = new app.contacts.Dispatcher(app().apiClient(), androidx.lifecycle.ViewModelKt.getViewModelScope(account), this);
        F0.s0_2 composeView = new F0.s0_2(this);
        setContentView(composeView);
        // The order of the checks is the order of priority. A call on screen hides an open chat,
        // and an open chat hides the wallet even while walletOpen is true. An accountScreen of
        // identity, invite, devices or security wins over the wallet, but any other non-null
        // accountScreen value reaches ThemeScreens only when no wallet, group or group list is
        // open.
        h6.e_2 screens = (composer, changed) -> {
            // Of the open chat's pair, only the second element, cast to String, is passed to
            // ConversationScreen.
            kotlin.Pair open = viewModel.getOpenChat().getValue();
            if (app.conversation.CallScreens.shown(viewModel)) {
                app.conversation.CallScreens.render(viewModel, (T.q_2) composer);
            } else if (open != null) {
                ConversationScreenKt.ConversationScreen(viewModel, (String) open.getSecond(),
                        viewModel.getContentState().getValue(), (T.q_2) composer, 0);
            } else if (java.util.Arrays.asList("identity", "invite", "devices", "security")
                    .contains(viewModel.accountScreen.getValue())) {
                app.conversation.AccountScreens.render(viewModel, (T.q_2) composer);
            } else if ((Boolean) viewModel.walletOpen.getValue()) {
                app.conversation.WalletScreen.render(viewModel, (T.q_2) composer);
            } else if (viewModel.openGroup.getValue() != null) {
                app.conversation.GroupScreens.group(viewModel, (T.q_2) composer);
            } else if ((Boolean) viewModel.groupListOpen.getValue()) {
                app.conversation.GroupScreens.list(viewModel, (T.q_2) composer);
            } else if (viewModel.accountScreen.getValue() != null) {
                app.conversation.ThemeScreens.screen(viewModel, (T.q_2) composer);
            } else if ((Boolean) profileOpen.getValue()) {
                app.conversation.ProfileScreen.render(account, contacts, viewModel, () -> {
                    profileOpen.setValue(false);
                    return kotlin.Unit.INSTANCE;
                }, (T.q_2) composer);
            } else {
                // With no screen state set, the conversation list is shown.
                home((T.q_2) composer);
            }
            return kotlin.Unit.INSTANCE;
        };
        composeView.setContent(new b0.a_2((h6.e_2) (composer, changed) ->
                app.conversation.ThemeScreens.themed(viewModel, (T.q_2) composer, screens, changed), true, 1));
        viewModel.watch(T.Recomposer::invalidate);
        viewModel.start();
        viewModel.applyAutoTheme();
        viewModel.watchNetwork();
        viewModel.watchCalls();
        // The launching intent is checked as well, so a share that starts the activity is taken
        // in, not only one delivered later to onNewIntent.
        receive(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        receive(intent);
    }

    /** Text shared from another app: the spinner shows while it is taken in, then it becomes the text being written. */
    private void receive(Intent intent) {
        // A normal launch, a null intent or any other action is ignored.
        if (intent == null || !Intent.ACTION_SEND.equals(intent.getAction())) {
            return;
        }
        // EXTRA_TEXT may be missing from the intent, in which case ShareTarget gets null.
        ShareTarget shared = new ShareTarget(intent.getStringExtra(Intent.EXTRA_TEXT));
        h6.a_2 taking = () -> kotlin.Unit.INSTANCE;
        // The kind-12 handler, with a no-op callback, runs at once. The kind-13 handler that
        // passes the text on is posted to the main looper, so it runs only after the current
        // onCreate or onNewIntent returns.
        new ChatActionHandler(taking, null, receivingShare, 12).d();
        h6.c_2 onText = text -> {
            viewModel.takeShared((String) text);
            viewModel.showNotice("收到分享的内容，打开会话后可以发送");
            return kotlin.Unit.INSTANCE;
        };
        new Handler(Looper.getMainLooper()).post(() -> new ChatActionHandler(onText, shared, receivingShare, 13).d());
    }

    /** What the picker, the camera or the video capture answered goes to the open chat's pick. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Intents started through launcher() and the video capture screen (request code 21) both
        // go to onPicked; a cancelled result is passed on too, and request codes that match no
        // branch are dropped.
        if (requestCode == PICK_REQUEST || requestCode == VideoCaptureActivity.REQUEST_CODE) {
            viewModel.onPicked(resultCode, data);
        } else if (requestCode == app.conversation.AccountScreens.ALBUM_REQUEST || requestCode == app.conversation.AccountScreens.CAMERA_REQUEST) {
            app.conversation.AccountScreens.picked(viewModel, this, requestCode, resultCode, data);
        } else if (requestCode == app.conversation.ProfileScreen.AVATAR_ALBUM_REQUEST || requestCode == app.conversation.ProfileScreen.AVATAR_CAMERA_REQUEST) {
            app.conversation.ProfileScreen.avatarPicked(account, this, requestCode, resultCode, data);
        }
    }

    /** The answer to a permission request: the microphone's sends the pending call, the gallery's saves the image. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read; an empty array, which Android gives when the request is
        // interrupted, counts as denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED;
        if (requestCode == GALLERY_REQUEST) {
            // This is the same kind-8 handler that saveToGallery calls with true when no request
            // is needed; here it gets the user's answer.
            new app.actions.InputActionHandler(viewModel, viewModel.galleryState, 8).c(granted);
        } else if (requestCode == app.conversation.AccountScreens.PERMISSION_REQUEST) {
            app.conversation.AccountScreens.permission(viewModel, granted);
        } else if (granted && viewModel.pendingTarget != null) {
            viewModel.showNotice("已允许使用麦克风，再点一次通话");
        }
    }

    /** Launches what the chat's input asks for (a picker, the camera), with its answer coming back here. */
    @Override
    public h.i_2 launcher() {
        // Each input is cast to Intent and started with PICK_REQUEST, so every result of a launch
        // made through here is routed to onPicked.
        return new h.i_2(input -> {
            startActivityForResult((Intent) input, PICK_REQUEST);
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Saves the image to the gallery once storage may be written (a permission only before Android 10). */
    @Override
    public void saveToGallery(app.model.ImageMessage image) {
        // The image is stored before anything else, because the handler is given galleryState
        // rather than the image, including when it runs later from the permission answer.
        viewModel.galleryState.setValue(image);
        String permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // From API 29 the write permission is not asked for. Below that, a permission already
        // granted also saves at once; otherwise the answer comes back as GALLERY_REQUEST.
        if (android.os.Build.VERSION.SDK_INT >= 29
                || checkSelfPermission(permission) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            new app.actions.InputActionHandler(viewModel, viewModel.galleryState, 8).c(true);
        } else {
            requestPermissions(new String[] {permission}, GALLERY_REQUEST);
        }
    }

    @Override
    public void back() {
        viewModel.leaveChat();
    }

    @Override
    public void dismiss() {
        // A null notice clears the current one.
        viewModel.showNotice(null);
    }

    @Override
    protected void onDestroy() {
        // Network watching is stopped before the store clears the view model.
        viewModel.stopWatchingNetwork();
        viewModels.clear();
        super.onDestroy();
    }

    /** The view model's work that must stay with the screen the user sees checks that the app is in front. */
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set after super.onResume, and in onPause it is cleared before super.onPause.
        viewModel.isForeground = true;
    }

    @Override
    protected void onPause() {
        viewModel.isForeground = false;
        super.onPause();
    }

    @Override
    public ChatViewModel viewModel() {
        return viewModel;
    }

    public XindatongApplication app() {
        return (XindatongApplication) getApplication();
    }

    /**
     * The home screen: the conversations that are not hidden, narrowed to a submitted search, with a notice line
     * for a search that found nothing and the choice of the list's order. A retry or a reload counts up, and each
     * new count signs in again or reads the list again.
     */
    private void home(T.q_2 composer) {
        // Each remembered value has its own key, from 1 to 6. Only filter, the text last
        // submitted, narrows the list; query only holds what the search field shows, so typing
        // alone leaves the list as it is.
        T.Y_2 query = ConversationScreenKt.state(composer, 1, "");
        T.Y_2 filter = ConversationScreenKt.state(composer, 2, "");
        T.Y_2 notice = ConversationScreenKt.state(composer, 3, null);
        T.d0_2 reloads = (T.d0_2) ConversationScreenKt.remembered(composer, 4, () -> T.d_2.S(0));
        T.d0_2 retries = (T.d0_2) ConversationScreenKt.remembered(composer, 5, () -> T.d_2.S(0));
        T.d0_2 opens = (T.d0_2) ConversationScreenKt.remembered(composer, 6, () -> T.d_2.S(0));
        // Keyed on the count, the effect starts again whenever the count changes. The check for a
        // count above 0 skips the first composition, where the count is still 0, so entering home
        // does not read the list again; the retry effect below works the same way.
        EffectsKt.LaunchedEffect(reloads.f(), (scope, continuation) -> {
            if (reloads.f() > 0) {
                viewModel.refreshList();
            }
            return kotlin.Unit.INSTANCE;
        }, composer);
        EffectsKt.LaunchedEffect(retries.f(), (scope, continuation) -> {
            if (retries.f() > 0) {
                viewModel.retryConnect();
            }
            return kotlin.Unit.INSTANCE;
        }, composer);
        String userId = viewModel.currentUserId.getValue();
        // With no user id yet, nothing is hidden.
        Map hidden = userId != null ? RecentStore.load(this, userId) : java.util.Collections.emptyMap();
        ArrayList visible = new ArrayList();
        // The hidden set is read again and the rows are filtered again on every composition of
        // home.
        for (ChatTarget row : viewModel.conversationsFlow.getValue()) {
            if (!DbUtil.isHidden(row, hidden)) {
                visible.add(row);
            }
        }
        ArrayList shown = matching(visible, (String) filter.getValue());
        // Clears the notice, then passes ConversationActionLambda the unhidden rows that match the
        // submitted text, a callback that sets the notice, the text and filter. Whatever its d()
        // returns is what onSubmit returns.
        h6.c_2 onSubmit = text -> {
            notice.setValue(null);
            h6.c_2 onNothing = message -> {
                notice.setValue(message);
                return kotlin.Unit.INSTANCE;
            };
            return new ConversationActionLambda(matching(visible, (String) text), onNothing, text, filter, 1).d();
        };
        E0.LayoutNode.emit(composer, null, new C0.I_2(C0.I_2.COLUMN), () -> {
            // The label follows byName as read when the row was drawn: 按名称 for by name, 按时间 for by
            // time.
            boolean byName = viewModel.getSortByName().getValue();
            P.V0_2.i(() -> {
                viewModel.setSortByName(!byName);
                return kotlin.Unit.INSTANCE;
            }, null, true, null, null, null, null, null, null, (scope, c, ch) -> {
                text((T.q_2) c, byName ? "排序：按名称" : "排序：按时间");
                return kotlin.Unit.INSTANCE;
            }, composer, 0, 0);
            app.components.Components.button(composer, "钱包", true, () -> {
                viewModel.openWallet();
                return kotlin.Unit.INSTANCE;
            });
            app.components.Components.button(composer, "群聊", true, () -> {
                viewModel.openGroupList();
                return kotlin.Unit.INSTANCE;
            });
            app.components.Components.button(composer, "我", true, () -> {
                // The profile appears on the next composition only if no screen from the view
                // model is open, since the screens block checks those first.
                profileOpen.setValue(true);
                account.load();
                contacts.loadContacts();
                return kotlin.Unit.INSTANCE;
            });
            // The search notice, the share spinner line and the view model's notice are stacked in
            // that order above the list.
            if (notice.getValue() != null) {
                text(composer, (String) notice.getValue());
            }
            if ((Boolean) receivingShare.getValue()) {
                text(composer, "正在接收分享的内容…");
            }
            Object shareNotice = viewModel.getNoticeState().getValue();
            if (shareNotice != null) {
                text(composer, (String) shareNotice);
            }
            // Tapping a row goes through a kind-1 ChatActionHandler with the opens counter; its
            // callback clears the notice and opens the chat by the row's id and name.
            ConversationScreens.searchLayout(viewModel, shown, viewModel.getConnectionStatus().getValue(),
                    row -> new ChatActionHandler((h6.c_2) item -> {
                        viewModel.showNotice(null);
                        viewModel.openChat(((ChatTarget) item).id, ((ChatTarget) item).name);
                        return kotlin.Unit.INSTANCE;
                    }, row, (Object) opens, 1).d(), (String) query.getValue(), value -> {
                        query.setValue(value);
                        return kotlin.Unit.INSTANCE;
                    }, "搜索会话", "消息", false, viewModel.getListError().getValue(), onSubmit, () -> {
                        // Clearing resets query, filter and notice together; matching("") keeps
                        // every row, so the full unhidden list comes back.
                        query.setValue("");
                        filter.setValue("");
                        notice.setValue(null);
                        return kotlin.Unit.INSTANCE;
                    }, selected -> kotlin.Unit.INSTANCE, new IncrementCounterAction(retries, 1), new IncrementCounterAction(reloads, 0),
                    () -> kotlin.Unit.INSTANCE, composer, 0, 0);
        });
    }

    /** The rows whose name or last message holds the text; all of them for no text. */
    private static ArrayList matching(ArrayList rows, String text) {
        // Both sides are lower-cased with Locale.ROOT, so results do not change with the device
        // language. For example, " Team " becomes "team" and matches a row named "Project TEAM";
        // blank or all-space text keeps every row.
        String needle = text.trim().toLowerCase(Locale.ROOT);
        ArrayList out = new ArrayList();
        for (Object item : rows) {
            ChatTarget row = (ChatTarget) item;
            if (needle.isEmpty() || row.name.toLowerCase(Locale.ROOT).contains(needle)
                    || row.preview.toLowerCase(Locale.ROOT).contains(needle)) {
                out.add(row);
            }
        }
        return out;
    }

    private static void text(T.q_2 composer, String value) {
        P.o3_2.b(value, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, true, 1, 1, null, null, composer, 0, 0, 0);
    }
}
