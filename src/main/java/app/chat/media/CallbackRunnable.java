/*
 * No-argument callback that forwards a captured text to one of the owner's two actions, with
 * kind choosing which one.
 */
package app.chat.media;

public final class CallbackRunnable implements h6.a_2 {
    public final int kind;
    public final ChatOverlayOwner owner;
    public final String text;

    public CallbackRunnable(ChatOverlayOwner owner, String text, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final Object d() {
        switch (this.kind) {
            case 0: {
                ChatOverlayOwner owner = this.owner;
                // Only the id 0 branch passes the owner through i6.k_2.b before use. The other
                // branch calls secondaryAction directly.
                i6.k_2.b(owner);
                owner.primaryAction.c(this.text);
                return T5.A_2.a;
            }
            default: {
                this.owner.secondaryAction.c(this.text);
                return T5.A_2.a;
            }
        }
    }
}
