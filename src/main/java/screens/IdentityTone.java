/*
 * Value holder for a label with two colour values, ink and tint, stored as longs; the constructor
 * takes ink and tint first and the label last. equals compares the label with Intrinsics.areEqual and each
 * colour with m0.w_2.c. hashCode folds the label, ink and tint together with the multiplier 31,
 * and toString formats both colours through m0.w_2.i.
 */
package screens;

import kotlin.jvm.internal.Intrinsics;

public final class IdentityTone {
    public final String label;
    public final long ink;
    public final long tint;

    public IdentityTone(long ink, long tint, String label) {
        this.label = label;
        this.ink = ink;
        this.tint = tint;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdentityTone)) {
            return false;
        }
        IdentityTone other = (IdentityTone) obj;
        if (!Intrinsics.areEqual(this.label, other.label) || !m0.w_2.c(this.ink, other.ink) || !m0.w_2.c(this.tint, other.tint)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hash = n.i_2.d(this.ink, this.label.hashCode() * 31, 31);
        return Long.hashCode(this.tint) + hash;
    }

    public final String toString() {
        String inkText = m0.w_2.i(this.ink);
        String tintText = m0.w_2.i(this.tint);
        StringBuilder builder = new StringBuilder("IdentityTone(label=");
        P2.c_2.s(builder, this.label, ", ink=", inkText, ", tint=");
        return P2.c_2.j(builder, tintText, ")");
    }
}
