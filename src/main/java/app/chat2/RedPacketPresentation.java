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

    public RedPacketPresentation(String title, String summary, boolean canClaim, Long claimedMinor, Long refundedMinor, boolean needsRefresh) {
        // Only summary is rejected when null; a null title hashes as 0.
        Intrinsics.checkNotNullParameter(summary, "summary");
        this.title = title;
        this.summary = summary;
        this.canClaim = canClaim;
        this.claimedMinor = claimedMinor;
        this.refundedMinor = refundedMinor;
        this.needsRefresh = needsRefresh;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RedPacketPresentation)) {
            return false;
        }
        RedPacketPresentation other = (RedPacketPresentation) obj;
        return Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.summary, other.summary) && this.canClaim == other.canClaim && Intrinsics.areEqual(this.claimedMinor, other.claimedMinor) && Intrinsics.areEqual(this.refundedMinor, other.refundedMinor) && this.needsRefresh == other.needsRefresh;
    }

    public final int hashCode() {
        // Folds title, summary and canClaim with multiplier 31 through ComposeUtils and HashUtils
        // before the two optional amounts are added.
        int head = HashUtils.combineBoolean(ComposeUtils.combineString(this.summary, (this.title == null ? 0 : this.title.hashCode()) * 31, 31), 31, this.canClaim);
        Long claimed = this.claimedMinor;
        // A null amount adds 0, the same as Long.hashCode of 0, so null and 0L hash alike while
        // equals still tells them apart.
        int hashCode = (head + (claimed == null ? 0 : claimed.hashCode())) * 31;
        Long refunded = this.refundedMinor;
        // needsRefresh's Boolean hash is added last, after the running value is multiplied by 31.
        return Boolean.hashCode(this.needsRefresh) + ((hashCode + (refunded != null ? refunded.hashCode() : 0)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("RedPacketPresentation(title=");
        sb.append(this.title);
        sb.append(", summary=");
        sb.append(this.summary);
        sb.append(", canClaim=");
        sb.append(this.canClaim);
        sb.append(", claimedMinor=");
        sb.append(this.claimedMinor);
        sb.append(", refundedMinor=");
        sb.append(this.refundedMinor);
        sb.append(", needsRefresh=");
        sb.append(this.needsRefresh);
        sb.append(")");
        return sb.toString();
    }
}
