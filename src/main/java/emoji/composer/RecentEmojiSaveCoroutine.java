/*
 * Coroutine body that runs a stored no-argument action once and returns its result. l builds a
 * fresh instance bound to the given continuation through u and starts it with w. w rethrows a
 * failed resume value before calling the action.
 */
package emoji.composer;

import app.chat2.CursorUtil;

public final class RecentEmojiSaveCoroutine extends a6.i_2 implements h6.e_2 {
    public final h6.a_2 action;

    public RecentEmojiSaveCoroutine(h6.a_2 action, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final Object l(Object scopeObj, Object continuationObj) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) scopeObj;
        // A new instance is made on each start so it carries its own continuation; the scope is
        // not used.
        return ((RecentEmojiSaveCoroutine) u((kotlin.coroutines.Continuation) continuationObj, scope)).w(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation u(kotlin.coroutines.Continuation continuation, Object scopeObj) {
        return new RecentEmojiSaveCoroutine(this.action, continuation);
    }

    @Override
    public final Object w(Object result) {
        // A failure value passed into w is thrown here, so the action never runs after an error.
        CursorUtil.throwOnFailure(result);
        return this.action.d();
    }
}
