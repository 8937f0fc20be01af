package app.actions;

import android.content.Context;

import T.MutableState;
import app.chat2.ChatViewModel;
import app.launch.ActivityLauncher;
import app.sync.ChatMessage;
import app.sync.MessageType;
import app.ui.profile.ActionHandler;

/**
 * Opens a chat row's "more" sheet by binding the message to the sheet's choices: forward (not for red packets),
 * delete, and recall (only the account's own messages that were not recalled yet).
 */
public final class ActionBinder implements kotlin.jvm.functions.Function0 {
    public final ChatMessage message;
    public final ChatViewModel viewModel;
    public final ActionHandler actionHandler;
    public final Context context;
    public final ActivityLauncher launcher;
    public final MutableState forwardState;
    public final MutableState deleteState;
    public final MutableState recallState;

    public ActionBinder(ChatMessage message, ChatViewModel viewModel, ActionHandler actionHandler, Context context,
            ActivityLauncher launcher, MutableState forwardState, MutableState deleteState, MutableState recallState) {
        this.message = message;
        this.viewModel = viewModel;
        this.actionHandler = actionHandler;
        this.context = context;
        this.launcher = launcher;
        this.forwardState = forwardState;
        this.deleteState = deleteState;
        this.recallState = recallState;
    }

    @Override
    public Object invoke() {
        forwardState.setValue(message.kind != MessageType.RED_PACKET ? message : null);
        recallState.setValue("me".equals(message.senderId) && message.recalledAtMillis == null ? message : null);
        deleteState.setValue(message);
        return kotlin.Unit.INSTANCE;
    }
}
