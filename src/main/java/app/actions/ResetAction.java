/*
 * Runs the captured next callback together with an update to one shared state holder, and kind
 * chooses both the update and whether it happens before or after next. Most kinds reset the state
 * to false through a helper or Boolean.FALSE and then call next. Kinds 18 and 19 change the state
 * and call next only in one end case. Kinds 20 and 21 call d(null) on a held value first.
 */
package app.actions;

import app.chat2.ChatComposerState;
import java.util.List;

public final class ResetAction implements kotlin.jvm.functions.Function0 {
    /**
     * Values 0–22 have their own cases; any other int, negatives included, takes the default
     * branch, which behaves like kind 22.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function0 next;
    /**
     * What the holder contains depends on kind: a ChatComposerState for 10, a List for 18, a
     * String or null for 19, and a Job or null for 20 and 21. Those kinds cast without
     * checking, so a mismatched pairing throws ClassCastException.
     */
    public final T.Y_2 state;

    public ResetAction(kotlin.jvm.functions.Function0 next, T.Y_2 state, int kind) {
        this.kind = kind;
        this.next = next;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 through 9 share one body: the state and false go to k6.a_2.c, then next is
            // called.
            case 0: {
                k6.a_2.c(this.state, false);
                this.next.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                k6.a_2.c(this.state, false);
                this.next.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                k6.a_2.c(this.state, false);
                this.next.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                k6.a_2.c(this.state, false);
                this.next.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                k6.a_2.c(this.state, false);
                this.next.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                k6.a_2.c(this.state, false);
                this.next.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                k6.a_2.c(this.state, false);
                this.next.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                k6.a_2.c(this.state, false);
                this.next.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                k6.a_2.c(this.state, false);
                this.next.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                k6.a_2.c(this.state, false);
                this.next.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                // The state is replaced with what withoutPanel() returns before next runs, so next
                // observes the new composer state.
                T.Y_2 mutableState = this.state;
                mutableState.setValue(((ChatComposerState) mutableState.getValue()).withoutPanel());
                this.next.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                // Unlike every other kind, next runs first and the state is set to null
                // afterwards, so next still sees the old value.
                this.next.invoke();
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            }
            case 12: {
                // Kinds 12–15 write Boolean.FALSE straight into the holder, then call next.
                this.state.setValue(Boolean.FALSE);
                this.next.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 13: {
                this.state.setValue(Boolean.FALSE);
                this.next.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 14: {
                this.state.setValue(Boolean.FALSE);
                this.next.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 15: {
                this.state.setValue(Boolean.FALSE);
                this.next.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 16: {
                // Kinds 16 and 17 go through k6.a_2.D instead of the k6.a_2.c used by kinds 0–9.
                k6.a_2.D(this.state, false);
                this.next.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 17: {
                k6.a_2.D(this.state, false);
                this.next.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 18: {
                T.Y_2 mutableState = this.state;
                // Next runs only when the list has one element or none. With two or more elements,
                // the list is replaced by U5.n_2.u0's result and next is skipped on that call.
                if (((List) mutableState.getValue()).size() > 1) {
                    mutableState.setValue(U5.n_2.u0((List) mutableState.getValue()));
                } else {
                    this.next.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 19: {
                T.Y_2 mutableState = this.state;
                String current = (String) mutableState.getValue();
                // This kind cycles through three states. A non-null value other than the fixed
                // literal becomes that literal, the literal becomes null, and only a null state
                // calls next; starting from any other string, next runs on the third call.
                if (current == null) {
                    this.next.invoke();
                } else if (current.equals("\u4e2d\u56fd")) {
                    mutableState.setValue(null);
                } else {
                    mutableState.setValue("\u4e2d\u56fd");
                }
                return kotlin.Unit.INSTANCE;
            }
            case 20: {
                kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) this.state.getValue();
                // A null holder skips straight to next; otherwise cancel(null) is called on the
                // held value before next.
                if (job != null) {
                    job.cancel(null);
                }
                this.next.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 21: {
                kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) this.state.getValue();
                if (job != null) {
                    job.cancel(null);
                }
                this.next.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 22: {
                // Kind 22 and every unlisted kind pass the state and false to l3.a_2.j before
                // next.
                l3.a_2.j(this.state, false);
                this.next.invoke();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                l3.a_2.j(this.state, false);
                this.next.invoke();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
