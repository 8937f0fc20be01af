/*
 * Runs as a coroutine body that reads the controller's current text once. If that text is present
 * and q6.n_2.G does not flag it, the body passes the text to a callback together with a
 * StateCallback tied to the given state. invoke builds a new instance through u and runs
 * invokeSuspend on it straight away. Nothing here suspends, so the whole check and the callback
 * finish in one pass.
 */
package app.actions;

import T.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.chat2.CursorUtil;
import app.sync.ChatController;
import h6.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Passes the controller's text to the callback when it is present and not blank.
 */
public final class NonBlankForwarder extends a6.i_2 implements Function2 {
    public final ChatController controller;
    public final Function2 callback;
    public final MutableState state;

    public NonBlankForwarder(ChatController controller, Function2 callback, MutableState state, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ((NonBlankForwarder) u((Continuation) continuation, (CoroutineScope) scope)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation u(Continuation continuation, Object scope) {
        return new NonBlankForwarder(this.controller, this.callback, this.state, continuation);
    }

    @Override
    public final Object w(Object result) {
        // Rethrows a failure passed in as the resume value before any field is read, so a failed
        // resume never reaches the callback.
        CursorUtil.throwOnFailure(result);
        ChatController chatController = this.controller;
        if (chatController != null) {
            String text = chatController.text;
            if (text != null) {
                // A null controller, a null text or a text for which G returns true all end the
                // body without calling the callback. In each case the result is still Unit.INSTANCE.
                String nonBlank = !q6.n_2.G(text) ? text : null;
                if (nonBlank != null) {
                    // StateCallback kind 16 receives the same state object for every run. The
                    // callback does not get a copy.
                    this.callback.invoke(nonBlank, new StateCallback(16, this.state));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
