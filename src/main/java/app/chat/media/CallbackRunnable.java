/*
 * No-argument callback that forwards a captured text to one of the owner's two actions, with
 * kind choosing which one.
 */
package app.chat.media;

import kotlin.jvm.internal.Intrinsics;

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
                // Only the id 0 branch passes the owner through Intrinsics.checkNotNull before use. The other
                // branch calls secondaryAction directly.
                Intrinsics.checkNotNull(owner);
                owner.primaryAction.c(this.text);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                this.owner.secondaryAction.c(this.text);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
