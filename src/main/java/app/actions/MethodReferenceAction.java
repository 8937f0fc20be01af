/* A reference to a view model's method without arguments: kind 26 is AccountViewModel.load. */
package app.actions;

import app.ui.account.AccountViewModel;

public final class MethodReferenceAction implements i6.i_2, h6.a_2 {
    private final Object receiver;
    private final String name;
    private final int kind;

    /**
     * Only the receiver, name and kind are kept; arity, owner, signature and flags are accepted
     * but not stored.
     */
    public MethodReferenceAction(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        this.receiver = receiver;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public Object d() {
        // Any kind other than 26 fails at once, and the method name is included in the message.
        if (kind != 26) {
            throw new IllegalArgumentException("MethodReferenceAction kind " + kind + " (" + name + ")");
        }
        ((AccountViewModel) receiver).load();
        return T5.A_2.a;
    }
}
