/*
 * Immutable record of an account id, a lifetime id, an authorization epoch and a request
 * generation; equality, hash and toString all use the four together.
 */
package app.chat2;

import app.common.ComposeUtils;
import app.util.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class UnreadAuthorization {
    public final long authorizationEpoch;
    public final String lifetimeId;
    /**
     * Not null-checked on construction; hashCode counts null as 0.
     */
    public final String accountId;
    public final long requestGeneration;

    /**
     * Both longs share a type, so passing the generation before the epoch compiles but builds a
     * different value.
     */
    public UnreadAuthorization(String accountId, String lifetimeId, long authorizationEpoch, long requestGeneration) {
        Intrinsics.checkNotNullParameter(lifetimeId, "lifetimeId");
        this.accountId = accountId;
        this.lifetimeId = lifetimeId;
        this.authorizationEpoch = authorizationEpoch;
        this.requestGeneration = requestGeneration;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnreadAuthorization)) {
            return false;
        }
        UnreadAuthorization other = (UnreadAuthorization) obj;
        // Values with the same account and lifetime are unequal as soon as a counter differs, e.g.
        // generation 4 against 5.
        return Intrinsics.areEqual(this.accountId, other.accountId) && Intrinsics.areEqual(this.lifetimeId, other.lifetimeId) && this.authorizationEpoch == other.authorizationEpoch && this.requestGeneration == other.requestGeneration;
    }

    public final int hashCode() {
        // Folds accountId, lifetimeId and the epoch with multiplier 31, then adds the generation's
        // Long hash last.
        return Long.hashCode(this.requestGeneration) + HashUtils.combineLong(this.authorizationEpoch, ComposeUtils.combineString(this.lifetimeId, (this.accountId == null ? 0 : this.accountId.hashCode()) * 31, 31), 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("UnreadAuthorization(accountId=");
        sb.append(this.accountId);
        sb.append(", lifetimeId=");
        sb.append(this.lifetimeId);
        sb.append(", authorizationEpoch=");
        sb.append(this.authorizationEpoch);
        sb.append(", requestGeneration=");
        sb.append(this.requestGeneration);
        sb.append(")");
        return sb.toString();
    }
}
