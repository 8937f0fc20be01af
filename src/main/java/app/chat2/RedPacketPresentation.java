/*
 * Immutable value holding what is shown for a red packet: a title, a required summary, whether it
 * can be claimed, optional claimed and refunded amounts, and whether it needs a refresh. equals,
 * hashCode and toString each cover all six fields in constructor order.
 */
package app.chat2;

import app.common.ComposeUtils;
import app.util.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class RedPacketPresentation {
    public final boolean canClaim;
    /**
     * Nullable; null and 0 count as different values for equals.
     */
    public final Long claimedMinor;
    public final boolean needsRefresh;
    public final Long refundedMinor;
    public final String summary;
    public final String title;

    public RedPacketPresentation(String str, String str2, boolean z, Long l, Long l2, boolean z2) {
        // Only summary is rejected when null; a null title hashes as 0.
        Intrinsics.checkNotNullParameter(str2, "summary");
        this.title = str;
        this.summary = str2;
        this.canClaim = z;
        this.claimedMinor = l;
        this.refundedMinor = l2;
        this.needsRefresh = z2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RedPacketPresentation)) {
            return false;
        }
        RedPacketPresentation redPacketPresentation = (RedPacketPresentation) obj;
        return Intrinsics.areEqual(this.title, redPacketPresentation.title) && Intrinsics.areEqual(this.summary, redPacketPresentation.summary) && this.canClaim == redPacketPresentation.canClaim && Intrinsics.areEqual(this.claimedMinor, redPacketPresentation.claimedMinor) && Intrinsics.areEqual(this.refundedMinor, redPacketPresentation.refundedMinor) && this.needsRefresh == redPacketPresentation.needsRefresh;
    }

    public final int hashCode() {
        // Folds title, summary and canClaim with multiplier 31 through ComposeUtils and HashUtils
        // before the two optional amounts are added.
        int combineBoolean = HashUtils.combineBoolean(ComposeUtils.combineString(this.summary, (this.title == null ? 0 : this.title.hashCode()) * 31, 31), 31, this.canClaim);
        Long l = this.claimedMinor;
        // A null amount adds 0, the same as Long.hashCode of 0, so null and 0L hash alike while
        // equals still tells them apart.
        int hashCode = (combineBoolean + (l == null ? 0 : l.hashCode())) * 31;
        Long l2 = this.refundedMinor;
        // needsRefresh's Boolean hash is added last, after the running value is multiplied by 31.
        return Boolean.hashCode(this.needsRefresh) + ((hashCode + (l2 != null ? l2.hashCode() : 0)) * 31);
    }

    public final String toString() {
        String str = this.title;
        String str2 = this.summary;
        boolean z = this.canClaim;
        Long l = this.claimedMinor;
        Long l2 = this.refundedMinor;
        boolean z2 = this.needsRefresh;
        StringBuilder m = new StringBuilder("RedPacketPresentation(title=");
        m.append(str);
        m.append(", summary=");
        m.append(str2);
        m.append(", canClaim=");
        m.append(z);
        m.append(", claimedMinor=");
        m.append(l);
        m.append(", refundedMinor=");
        m.append(l2);
        m.append(", needsRefresh=");
        m.append(z2);
        m.append(")");
        return m.toString();
    }
}
