/*
 * Suspend block that asks the editor view model to start a chat.RefreshTask. l builds a fresh copy
 * bound to the continuation through u, then runs w with Unit. w rethrows a failed resume value
 * first, then launches the task and returns at once without suspending, so the refresh itself runs
 * inside the view model's own launch.
 */
package screens;


public final class InviteRefreshCoroutine extends a6.i_2 implements h6.e_2 {
    public final model.EditorViewModel viewModel;

    public InviteRefreshCoroutine(model.EditorViewModel viewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object l(Object scopeObj, Object continuationObj) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scopeObj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) continuationObj;
        return ((InviteRefreshCoroutine) u(continuation, coroutineScope)).w(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation u(kotlin.coroutines.Continuation continuation, Object scopeObj) {
        return new InviteRefreshCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object w(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        model.EditorViewModel viewModel = this.viewModel;
        viewModel.getClass();
        viewModel.launch(new chat.RefreshTask(viewModel, null));
        return kotlin.Unit.INSTANCE;
    }
}
