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
    public BackfillCandidate(String id, boolean isGroup, long lastMessageAt, String groupId) {
        this.id = id;
        this.isGroup = isGroup;
        this.lastMessageAt = lastMessageAt;
        this.groupId = groupId;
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
        BackfillCandidate other = (BackfillCandidate) obj;
        return Intrinsics.areEqual(this.id, other.id) && this.isGroup == other.isGroup && this.lastMessageAt == other.lastMessageAt && Intrinsics.areEqual(this.groupId, other.groupId);
    }

    public final int hashCode() {
        // Calls hashCode on id and groupId directly, so both must be non-null here, although
        // equals compares them null-safely; id, isGroup and lastMessageAt are folded with
        // multiplier 31 and groupId's hash is added last.
        return this.groupId.hashCode() + HashUtils.combineLong(this.lastMessageAt, HashUtils.combineBoolean(this.id.hashCode() * 31, 31, this.isGroup), 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BackfillCandidate(id=");
        sb.append(this.id);
        sb.append(", isGroup=");
        sb.append(this.isGroup);
        sb.append(", lastMessageAt=");
        sb.append(this.lastMessageAt);
        sb.append(", groupId=");
        sb.append(this.groupId);
        sb.append(")");
        return sb.toString();
    }
}
