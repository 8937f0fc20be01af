/*
 * The call screens: a call ringing for the account with accept and decline, the call placed or under way (its
 * call-record row, once joined how its connection stands, the other side's camera, hang up), and in a one-to-one chat its calls
 * as call-record rows (NoticeCardContent's call kind) with a video call and a call back.
 */
package app.conversation;

import app.actions.NoticeCardContent;
import app.chat2.ChatViewModel;
import app.components.Components;
import app.model.Call;
import app.model.CallType;
import app.sync.IncomingCallContent;
import app.sync.PeerVideoTrack;

public final class CallScreens {
    private CallScreens() {
    }

    /** Whether a call screen covers the others: a call rings for the account, or one is placed or under way. */
    public static boolean shown(ChatViewModel viewModel) {
        return viewModel.getIncomingCall().getValue() != null || viewModel.getActiveCall().getValue() != null;
    }

    public static void render(ChatViewModel viewModel, T.q_2 composer) {
        Call call = viewModel.getActiveCall().getValue();
        IncomingCallContent ringing = viewModel.getIncomingCall().getValue();
        Components.column(composer, null, () -> {
            ConversationScreenKt.section(composer, 1551, () -> {
                if (call == null && ringing != null) {
                    Components.text(composer, ringing.callerName + " 邀请你" + (ringing.video ? "视频通话" : "语音通话"));
                    Components.button(composer, "接听", true, () -> {
                        viewModel.answerIncoming(true);
                        return kotlin.Unit.INSTANCE;
                    });
                    Components.button(composer, "拒绝", true, () -> {
                        viewModel.answerIncoming(false);
                        return kotlin.Unit.INSTANCE;
                    });
                }
            });
            ConversationScreenKt.section(composer, 1552, () -> {
                if (call != null) {
                    active(viewModel, composer, call);
                }
            });
        });
    }

    private static void active(ChatViewModel viewModel, T.q_2 composer, Call call) {
        String other = call.getCallerId().equals(viewModel.getApp().accountId()) ? call.getCalleeId() : call.getCallerId();
        Components.text(composer, "与 " + viewModel.nameOfAccount(other) + " 通话");
        new NoticeCardContent(title(call), call, seconds(viewModel, call), 1).invoke(composer, 0);
        ConversationScreenKt.section(composer, 1556, () -> {
            if (viewModel.callStore.getActiveCall() != null) {
                Components.text(composer, "连接：" + viewModel.callStore.state.getValue().label);
            }
        });
        ConversationScreenKt.section(composer, 1553, () -> {
            PeerVideoTrack video = viewModel.getPeerVideo().getValue();
            if (video != null) {
                Components.text(composer, "对方视频：" + viewModel.nameOfAccount(video.participantIdentity) + " · " + video.track.name);
            }
        });
        Components.button(composer, "挂断", true, () -> {
            viewModel.hangUp();
            return kotlin.Unit.INSTANCE;
        });
    }

    /** The open one-to-one chat's calls, each a call-record row, then a video call and a call back. */
    public static void records(ChatViewModel viewModel, T.q_2 composer) {
        String peer = viewModel.peerOf(viewModel.currentConversation.getValue());
        if (peer == null) {
            return;
        }
        Call last = null;
        for (Call call : viewModel.getCalls().getValue()) {
            if (viewModel.isCallWith(call, peer)) {
                last = call;
            }
        }
        Call latest = last;
        ConversationScreenKt.section(composer, 1554, () -> {
            for (Call call : viewModel.getCalls().getValue()) {
                if (viewModel.isCallWith(call, peer)) {
                    new NoticeCardContent(title(call), call, seconds(viewModel, call), 1).invoke(composer, 0);
                }
            }
        });
        Components.row(composer, null, () -> {
            Components.button(composer, "视频通话", true, () -> {
                viewModel.videoCall(peer);
                return kotlin.Unit.INSTANCE;
            });
            ConversationScreenKt.section(composer, 1555, () -> {
                if (latest != null) {
                    Components.button(composer, "回拨", true, () -> {
                        viewModel.callBack(peer, latest.getType());
                        return kotlin.Unit.INSTANCE;
                    });
                }
            });
        });
    }

    private static String title(Call call) {
        return call.getType() == CallType.VIDEO ? "视频通话" : "语音通话";
    }

    /** The running time of the joined call; other calls show their status, which takes none. */
    private static long seconds(ChatViewModel viewModel, Call call) {
        app.call.ActiveCall joined = viewModel.callStore.getActiveCall();
        return joined != null && joined.getCall().getId().equals(call.getId())
                ? (System.currentTimeMillis() - viewModel.getCallConnectedAt()) / 1000 : 0L;
    }
}
