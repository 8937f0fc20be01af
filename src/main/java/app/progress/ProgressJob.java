/*
 * Runs a ProgressSource inside a coroutine body: l makes a fresh copy bound to the completion
 * through u, then starts it with w, which calls run on the first step.
 */
package app.progress;

import kotlin.coroutines.Continuation;

/** Runs a progress source's work in the scope it is launched in. */
public final class ProgressJob extends a6.i_2 implements h6.e_2 {
    private final ProgressSource source;
    private int label;

    public ProgressJob(ProgressSource source, Continuation continuation) {
        super(2, continuation);
        this.source = source;
    }

    @Override
    public Object l(Object scope, Object completion) {
        return ((ProgressJob) u((Continuation) completion, scope)).w(kotlin.Unit.INSTANCE);
    }

    @Override
    public Continuation u(Continuation completion, Object value) {
        return new ProgressJob(source, completion);
    }

    @Override
    public Object w(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // A resume after run has suspended sees label 1 and ends with Unit.
        return label++ == 0 ? source.run(this) : kotlin.Unit.INSTANCE;
    }
}
