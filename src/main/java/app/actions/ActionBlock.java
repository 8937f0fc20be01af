package app.actions;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import app.chat2.ChatViewModel;
import app.sync.ChatGroup;
import app.ui.profile.ActionHandler;
import app.ui.profile.PermissionChecker;

/**
 * The "+" panel's call and camera items. Kind 2 asks for a voice call with the chat's peer: the call waits as the
 * pending target until the microphone is granted (ActionTask kind 2). Kind 3 starts a pick and opens the camera
 * through the launcher; the photo comes back to the pick and is sent.
 */
public final class ActionBlock implements h6.a_2 {
    public final int kind;
    public final ActionHandler handler;
    public final Context context;
    public final ChatViewModel viewModel;
    public final T.Y_2 state;
    public final h.i_2 launcher;

    public ActionBlock(ActionHandler handler, Context context, ChatViewModel viewModel, T.Y_2 pending, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.context = context;
        this.viewModel = viewModel;
        this.state = pending;
        this.launcher = null;
    }

    public ActionBlock(ChatViewModel viewModel, h.i_2 launcher, Context context, T.Y_2 elevated, int kind) {
        this.kind = kind;
        this.handler = null;
        this.context = context;
        this.viewModel = viewModel;
        this.state = elevated;
        this.launcher = launcher;
    }

    @Override
    public Object d() {
        if (kind == 2) {
            ChatGroup conversation = viewModel.currentConversation.getValue();
            String peer = viewModel.peerOf(conversation);
            if (conversation == null || peer == null) {
                viewModel.showNotice("群聊里不能直接通话");
                return T5.A_2.a;
            }
            viewModel.pendingTarget = new T5.Pair(peer, conversation);
            viewModel.pendingSince = System.currentTimeMillis();
            new ActionTask((Object) viewModel, (Object) new PermissionChecker(), (Object) state, (Object) context, 2).invoke();
        } else {
            viewModel.startPick();
            state.setValue(Boolean.TRUE);
            launcher.g0(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        }
        return T5.A_2.a;
    }
}
