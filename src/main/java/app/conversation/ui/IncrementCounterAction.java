/*
 * Zero-argument action that, for every kind value, reads counter.f(), adds one and writes the sum
 * back through counter.g, so a counter at 4 reads 5 after one call; it returns kotlin.Unit.
 */
package app.conversation.ui;

public final class IncrementCounterAction implements h6.a_2 {
    public final int kind;
    public final T.d0_2 counter;

    public IncrementCounterAction(T.d0_2 counter, int kind) {
        this.kind = kind;
        this.counter = counter;
    }

    @Override
    public final Object d() {
        switch (kind) {
            case 0:
                {
                    T.d0_2 counter = this.counter;
                    counter.g(counter.f() + 1);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    T.d0_2 counter = this.counter;
                    counter.g(counter.f() + 1);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
