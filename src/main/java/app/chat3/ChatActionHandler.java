/*
 * Runs one of fourteen UI callbacks from a single no-argument entry point d, chosen by variant,
 * with each branch casting the captured state, receiver and target to the types it needs. The
 * branches build the chat scroll sample that ScrollObservationCollector reads, handle PIN pad
 * keys, start the withdrawal and favorite flows on ChatViewModel, and cover map, navigation,
 * notification sound diagnostics and share loading. The role of each of the three fields differs
 * per variant, so the caller must pair a variant with objects of matching types or a cast throws
 * ClassCastException. Every branch returns kotlin.Unit.INSTANCE.
 */
package app.chat3;

import app.actions.MenuAction;
import app.call.CallStatus;
import app.chat2.ChatViewModel;
import app.chat2.CursorUtil;
import app.chat2.DbUtil;
import app.chat2.GuardedAction;
import app.chat2.MediaReleaser;
import app.chat2.OpenFavoriteBlock;
import app.chat2.WithdrawalBlock;
import app.conversation.ui.ConversationItem;
import app.model.AddressOption;
import app.model.DialPad;
import app.model.FavoriteItem;
import app.account.FeatureAccount;
import app.model.LocationInfo;
import app.model.PinState;
import app.navigation.Navigator;
import app.openim.session.SessionRef;
import app.openim.session.Withdrawal;
import app.share.LoadingState;
import app.sync.ContactCard;
import app.sync.NotifyDiagnostics;
import app.sync.ShareTarget;
import app.sync.SoundSettings;
import app.ui.ChatMode;
import app.ui.FormState;
import app.ui.PinSubmitBlock;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;

/** Shared callback body; {@code variant} selects which captured action runs. */
public final class ChatActionHandler implements h6.a_2 {
    /**
     * Picks the branch of d: values 0 to 12 have their own case, and any other value runs the
     * share-text branch at the end.
     */
    public final int variant;
    public final Object state;
    public final Object receiver;
    public final Object target;

    /**
     * The first constructor takes receiver before target and types target as T.Y_2, while the
     * second takes target before receiver, so the same three arguments land in different fields
     * depending on which constructor is used.
     */
    public ChatActionHandler(Object state, Object receiver, T.Y_2 target, int variant) {
        this.variant = variant;
        this.state = state;
        this.receiver = receiver;
        this.target = target;
    }

    public ChatActionHandler(Object state, Object target, Object receiver, int variant) {
        this.variant = variant;
        this.state = state;
        this.target = target;
        this.receiver = receiver;
    }

    @Override
    public final Object d() {
        switch (this.variant) {
            case 0:
                // Samples the list for ScrollObservationCollector: the item count, the visible
                // range as a pair of its two position values, whether the list is away from the
                // latest item, the programmatic flag from target and the generation counter from
                // receiver.
                x.v_2 listState = (x.v_2) this.state;
                int itemCount = listState.h().m;
                x.n_2 scrollPosition = listState.d;
                Integer visibleStart = scrollPosition.b.f();
                Integer visibleEnd = scrollPosition.c.f();
                T5.j_2 visibleRange = new T5.j_2(visibleStart, visibleEnd);
                boolean awayFromLatest = listState.a();
                boolean programmatic = (Boolean) ((T.Y_2) this.target).getValue();
                int programmaticGeneration = ((T.d0_2) this.receiver).f();
                return new ChatScrollObservation(itemCount, visibleRange, awayFromLatest, programmatic, programmaticGeneration);
            case 1:
                T.d0_2 pendingSavedIndex = (T.d0_2) this.receiver;
                // The receiver counter goes up by one on every call, before the target item is
                // handed to the state callback.
                pendingSavedIndex.g(pendingSavedIndex.f() + 1);
                ((h6.c_2) this.state).c((ConversationItem) this.target);
                return kotlin.Unit.INSTANCE;
            case 2:
                ChatMode chatMode = (ChatMode) this.state;
                // Only SEARCH and REMARK route to target, and every other mode runs receiver.
                if (chatMode != ChatMode.SEARCH && chatMode != ChatMode.REMARK) {
                    ((h6.a_2) this.receiver).d();
                    return kotlin.Unit.INSTANCE;
                }
                ((h6.a_2) this.target).d();
                return kotlin.Unit.INSTANCE;
            case 3:
                DialPad dialPad = (DialPad) this.target;
                String digits = ((PinState) dialPad.pinInput.state.getValue()).digits;
                String key = (String) this.state;
                // Keys arrive as strings: "⌫" rewrites the input from StringsKt.dropLast(digits, 1), an
                // empty key returns without changes, and any other key is appended while fewer
                // than six digits are held.
                if (Intrinsics.areEqual(key, "⌫")) {
                    dialPad.setInput(kotlin.text.StringsKt.dropLast(digits, 1), "", "");
                } else {
                    if (Intrinsics.areEqual(key, "")) {
                        return kotlin.Unit.INSTANCE;
                    }
                    // Example: digits "12345" plus key "7" gives "123457", and because the old
                    // length was 5 it also hands a PinSubmitBlock to t6.G_2.A with the receiver;
                    // once six digits are held, further keys are ignored.
                    if (digits.length() < 6) {
                        dialPad.setInput(digits + key, "", "");
                        // the sixth digit completes the PIN, so submit it
                        if (digits.length() == 5) {
                            PinSubmitBlock submitBlock = new PinSubmitBlock(dialPad, null);
                            t6.G_2.A((kotlinx.coroutines.CoroutineScope) this.receiver, null, null, submitBlock, 3);
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                // While the form's busy flag is set, the tap is ignored; otherwise the chosen
                // option's address is written to target.
                if (!((FormState) ((T.W0_2) this.receiver).getValue()).busy) {
                    AddressOption method = (AddressOption) this.state;
                    ((T.Y_2) this.target).setValue(method.address);
                    return kotlin.Unit.INSTANCE;
                }
                return kotlin.Unit.INSTANCE;
            case 5:
                ChatViewModel withdrawalViewModel = (ChatViewModel) this.state;
                String address = (String) this.target;
                h6.a_2 onBound = (h6.a_2) this.receiver;
                Intrinsics.checkNotNullParameter(withdrawalViewModel, "<this>");
                Intrinsics.checkNotNullParameter(address, "address");
                Intrinsics.checkNotNullParameter(onBound, "onBound");
                // Returns without effect unless a wallet account, a session and walletEnabled are
                // all present, and also while withdrawing reads true, so a tap during a running
                // withdrawal does nothing.
                FeatureAccount source = CursorUtil.walletAccount(withdrawalViewModel);
                if (source == null || !withdrawalViewModel.hasSession() || !withdrawalViewModel.walletEnabled) {
                    return kotlin.Unit.INSTANCE;
                } else if ((Boolean) withdrawalViewModel.withdrawing.getValue()) {
                    return kotlin.Unit.INSTANCE;
                } else {
                    h6.e_2 factory = withdrawalViewModel.withdrawalFactory;
                    // A missing withdrawalFactory, or a null result from it, ends the branch; the
                    // factory receives the account and a GuardedAction built from the view model
                    // and that account.
                    Withdrawal payload = factory == null ? null : (Withdrawal) factory.l(source, new GuardedAction(withdrawalViewModel, source, 12));
                    if (payload == null) {
                        return kotlin.Unit.INSTANCE;
                    }
                    DialPad pinPad = CursorUtil.pinPad(withdrawalViewModel);
                    if (pinPad != null) {
                        // withdrawalPending is set to true only after verify has been given the
                        // WithdrawalBlock, and never when pinPad is null.
                        pinPad.verify("withdrawal_address", 1L, new WithdrawalBlock(withdrawalViewModel, source, payload, address, onBound, null));
                        w6.b0_2 pendingFlow = withdrawalViewModel.withdrawalPending;
                        pendingFlow.h(null, Boolean.TRUE);
                        return kotlin.Unit.INSTANCE;
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 6:
                ChatViewModel viewModel = (ChatViewModel) this.state;
                // Cancelling pending work and releasing media both run before target is cleared
                // and back() is called.
                CursorUtil.cancelPending(viewModel);
                MediaReleaser.release(viewModel);
                ((T.Y_2) this.target).setValue(null);
                ((Navigator) this.receiver).back();
                return kotlin.Unit.INSTANCE;
            case 7:
                ChatViewModel favoriteViewModel = (ChatViewModel) this.state;
                Intrinsics.checkNotNullParameter(favoriteViewModel, "<this>");
                FavoriteItem favorite = (FavoriteItem) this.target;
                Intrinsics.checkNotNullParameter(favorite, "favorite");
                h6.a_2 opened = (h6.a_2) this.receiver;
                Intrinsics.checkNotNullParameter(opened, "opened");
                FeatureAccount account = CursorUtil.currentAccount(favoriteViewModel);
                // Opening a favorite needs both a current account and a session, otherwise nothing
                // happens; pending work is cancelled first, and the launched job is kept in
                // favoriteJob.
                if (account != null) {
                    SessionRef session = favoriteViewModel.session;
                    if (session != null) {
                        CursorUtil.cancelPending(favoriteViewModel);
                        long chatId = favoriteViewModel.chatId;
                        long userId = favoriteViewModel.userId;
                        favoriteViewModel.favoriteJob = favoriteViewModel.launch(new OpenFavoriteBlock(session, account, favorite, favoriteViewModel, opened, chatId, userId, null));
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 8:
                // The same FALSE value goes into both flags before dismiss is called.
                ((T.Y_2) this.target).setValue(Boolean.FALSE);
                ((T.Y_2) this.receiver).setValue(Boolean.FALSE);
                ((Navigator) this.state).dismiss();
                return kotlin.Unit.INSTANCE;
            case 9:
                Context context = (Context) this.receiver;
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                LocationInfo location = (LocationInfo) this.state;
                Double latitude = location.latitude;
                StringBuilder stringBuilder = new StringBuilder().append(latitude).append(",");
                Double longitude = location.longitude;
                // The query is latitude, a comma, longitude and an opening parenthesis, passed
                // with the location name and a closing parenthesis to P2.c_2.j, then run through
                // Uri.encode; for latitude 31.2 and longitude 121.5 the URI starts with
                // "geo:31.2,121.5?q=".
                String query = Uri.encode(P2.c_2.j(stringBuilder.append(longitude).append("("), location.name, ")"));
                Uri geoUri = Uri.parse("geo:" + location.latitude + "," + longitude + "?q=" + query);
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, geoUri);
                Object outcome;
                // Any Throwable from startActivity is turned into a value by CursorUtil.failure
                // instead of propagating out of d.
                try {
                    context.startActivity(Intent.createChooser(viewIntent, "选择地图应用"));
                    outcome = unit;
                } catch (Throwable th) {
                    outcome = CursorUtil.failure(th);
                }
                // A non-null T5.m_2.a result for the outcome puts a fallback message in target,
                // and the branch still returns normally.
                if (T5.m_2.a(outcome) != null) {
                    ((T.Y_2) this.target).setValue("未找到可用的地图应用，可复制地点和坐标");
                }
                return unit;
            case 10:
                h6.a_2 onSent = (h6.a_2) this.receiver;
                MenuAction onDone = new MenuAction(11, onSent);
                DbUtil.send((ChatViewModel) this.state, (ContactCard) this.target, "card", onDone);
                return kotlin.Unit.INSTANCE;
            case 11:
                Context appContext = (Context) this.state;
                ChatViewModel callViewModel = (ChatViewModel) this.receiver;
                T.Y_2 status = (T.Y_2) this.target;
                SoundSettings.INSTANCE.ensureChannels(appContext, true, true, true);
                AudioManager audioManager = appContext.getSystemService(AudioManager.class);
                String advice;
                if (audioManager != null) {
                    NotificationManager notificationManager = appContext.getSystemService(NotificationManager.class);
                    // The checks run in order and the first match picks the message: ringer mode 0
                    // (silent), ringer mode 1 (vibrate), an interruption filter above 1 (stricter
                    // than allowing all), notification stream volume 0, then audio mode 2 or 3 (in
                    // a call or in communication).
                    if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                        advice = "手机在静音模式，先关掉静音。";
                    } else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
                        advice = "手机在震动模式，只会震不会响。";
                    } else if (notificationManager != null && notificationManager.getCurrentInterruptionFilter() > NotificationManager.INTERRUPTION_FILTER_ALL) {
                        advice = "手机开着勿扰（免打扰），先关掉。";
                    } else if (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) == 0) {
                        advice = "手机的通知音量调到了 0，按音量键把通知音量调大。";
                    } else if (audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION || audioManager.getMode() == AudioManager.MODE_IN_CALL) {
                        advice = "手机还停在“通话中”的声音状态，系统会把提示音压住。";
                    } else {
                        advice = null;
                    }
                } else {
                    advice = null;
                }
                // The channel sound is checked only when no device condition matched, including
                // when AudioManager is unavailable; a silent channel gets its own message, and
                // otherwise a generic closing line is used.
                if (advice == null) {
                    if (!NotifyDiagnostics.channelSoundEnabled(appContext)) {
                        advice = "手机把聊天通知设成了静默，点下面“消息响铃震动”打开。";
                    } else {
                        advice = "听到了就正常；没听到请截图这一行发给我们。";
                    }
                }
                // The message is stored first and read back as line1, then replaced by line1, a
                // newline, the diagnostic details and the call label.
                status.setValue(advice);
                String line1 = (String) status.getValue();
                StringBuilder detailsBuilder = new StringBuilder();
                AudioManager diagnosticAudio = appContext.getSystemService(AudioManager.class);
                NotificationManager diagnosticNotifications = appContext.getSystemService(NotificationManager.class);
                Integer audioMode = diagnosticAudio != null ? Integer.valueOf(diagnosticAudio.getMode()) : null;
                // Audio modes 0 to 3 get labels, any other mode prints its number, and a missing
                // AudioManager prints "null".
                String modeLabel = audioMode != null && audioMode.intValue() == AudioManager.MODE_NORMAL ? "正常" : audioMode != null && audioMode.intValue() == AudioManager.MODE_IN_COMMUNICATION ? "通话(网络)" : audioMode != null && audioMode.intValue() == AudioManager.MODE_IN_CALL ? "通话(电话)" : audioMode != null && audioMode.intValue() == AudioManager.MODE_RINGTONE ? "响铃" : String.valueOf(diagnosticAudio != null ? Integer.valueOf(diagnosticAudio.getMode()) : null);
                Integer ringerMode = diagnosticAudio != null ? Integer.valueOf(diagnosticAudio.getRingerMode()) : null;
                String ringerLabel = ringerMode != null && ringerMode.intValue() == AudioManager.RINGER_MODE_NORMAL ? "响铃" : ringerMode != null && ringerMode.intValue() == AudioManager.RINGER_MODE_VIBRATE ? "震动" : ringerMode != null && ringerMode.intValue() == AudioManager.RINGER_MODE_SILENT ? "静音" : "?";
                StringBuilder withRinger = detailsBuilder.append("铃声模式=").append(ringerLabel);
                StringBuilder withMode = withRinger.append(" 声音状态=").append(modeLabel);
                Integer streamVolume = diagnosticAudio != null ? Integer.valueOf(diagnosticAudio.getStreamVolume(AudioManager.STREAM_NOTIFICATION)) : null;
                // Volume shows the current value over the maximum for stream 5, the notification
                // stream, for example 7/15; with no AudioManager, both halves print "null".
                StringBuilder withVolume = withMode.append(" 通知音量=").append(streamVolume).append("/");
                Integer maxVolume = diagnosticAudio != null ? Integer.valueOf(diagnosticAudio.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION)) : null;
                Integer interruptionFilter = diagnosticNotifications != null ? Integer.valueOf(diagnosticNotifications.getCurrentInterruptionFilter()) : null;
                StringBuilder withFilter = withVolume.append(maxVolume).append(" 勿扰=").append(interruptionFilter);
                String channelLabel = NotifyDiagnostics.channelSoundEnabled(appContext) ? "开" : "关";
                StringBuilder withChannel = withFilter.append(" 渠道响铃=").append(channelLabel);
                String lastMessage = NotifyDiagnostics.lastMessageAt;
                // A null lastMessageAt is replaced by placeholder text, so the details line always
                // has a value after the colon.
                if (lastMessage == null) {
                    lastMessage = "这次打开 App 后还没收到";
                }
                String details = withChannel.append("\n最近一条消息：").append(lastMessage).toString();
                status.setValue(line1 + "\n" + details + " 通话=" + ((CallStatus) callViewModel.callStore.state.getValue()).label);
                return kotlin.Unit.INSTANCE;
            case 12:
                // Loading is shown when either state or receiver is non-null; with both null,
                // nothing changes.
                if (this.state != null || this.receiver != null) {
                    LoadingState.setVisible((T.Y_2) this.target, true);
                }
                return kotlin.Unit.INSTANCE;
            default:
                // Loading is hidden before the callback runs, and a null share text reaches the
                // callback as an empty string.
                LoadingState.setVisible((T.Y_2) this.target, false);
                String shareText = ((ShareTarget) this.receiver).text;
                if (shareText == null) {
                    shareText = "";
                }
                ((h6.c_2) this.state).c(shareText);
                return kotlin.Unit.INSTANCE;
        }
    }
}
