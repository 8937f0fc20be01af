/*
 * Immutable value naming a conversation by id, group flag, last message time and group id, with
 * equality, hash and toString over all four.
 */
package app.chat2;

import app.util.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class BackfillCandidate {
    public final String groupId;
    public final String id;
    public final boolean isGroup;
    public final long lastMessageAt;

    /**
     * Parameter order differs from field order: id, isGroup, lastMessageAt, then groupId last.
     */
    public BackfillCandidate(String str, boolean z, long j2, String str2) {
        this.id = str;
        this.isGroup = z;
        this.lastMessageAt = j2;
        this.groupId = str2;
    }

    /**
     * All four fields must match, so the same id with lastMessageAt 100 and 200 gives two unequal
     * candidates.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackfillCandidate)) {
            return false;
        }
        BackfillCandidate backfillCandidate = (BackfillCandidate) obj;
        return Intrinsics.areEqual(this.id, backfillCandidate.id) && this.isGroup == backfillCandidate.isGroup && this.lastMessageAt == backfillCandidate.lastMessageAt && Intrinsics.areEqual(this.groupId, backfillCandidate.groupId);
    }

    public final int hashCode() {
        // Calls hashCode on id and groupId directly, so both must be non-null here, although
        // equals compares them null-safely; id, isGroup and lastMessageAt are folded with
        // multiplier 31 and groupId's hash is added last.
        return this.groupId.hashCode() + HashUtils.combineLong(this.lastMessageAt, HashUtils.combineBoolean(this.id.hashCode() * 31, 31, this.isGroup), 31);
    }

    public final String toString() {
        String str = this.id;
        boolean z = this.isGroup;
        long j2 = this.lastMessageAt;
        String str2 = this.groupId;
        StringBuilder sb = new StringBuilder();
        sb.append("BackfillCandidate(id=");
        sb.append(str);
        sb.append(", isGroup=");
        sb.append(z);
        sb.append(", lastMessageAt=");
        sb.append(j2);
        sb.append(", groupId=");
        sb.append(str2);
        sb.append(")");
        return sb.toString();
    }
}
