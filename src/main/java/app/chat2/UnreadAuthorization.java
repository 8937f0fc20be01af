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
    public UnreadAuthorization(String str, String str2, long j2, long j3) {
        Intrinsics.checkNotNullParameter(str2, "lifetimeId");
        this.accountId = str;
        this.lifetimeId = str2;
        this.authorizationEpoch = j2;
        this.requestGeneration = j3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnreadAuthorization)) {
            return false;
        }
        UnreadAuthorization unreadAuthorization = (UnreadAuthorization) obj;
        // Values with the same account and lifetime are unequal as soon as a counter differs, e.g.
        // generation 4 against 5.
        return Intrinsics.areEqual(this.accountId, unreadAuthorization.accountId) && Intrinsics.areEqual(this.lifetimeId, unreadAuthorization.lifetimeId) && this.authorizationEpoch == unreadAuthorization.authorizationEpoch && this.requestGeneration == unreadAuthorization.requestGeneration;
    }

    public final int hashCode() {
        // Folds accountId, lifetimeId and the epoch with multiplier 31, then adds the generation's
        // Long hash last.
        return Long.hashCode(this.requestGeneration) + HashUtils.combineLong(this.authorizationEpoch, ComposeUtils.combineString(this.lifetimeId, (this.accountId == null ? 0 : this.accountId.hashCode()) * 31, 31), 31);
    }

    public final String toString() {
        String str = this.accountId;
        String str2 = this.lifetimeId;
        long j2 = this.authorizationEpoch;
        StringBuilder n = new StringBuilder("UnreadAuthorization(accountId=");
        n.append(str);
        n.append(", lifetimeId=");
        n.append(str2);
        n.append(", authorizationEpoch=");
        n.append(j2);
        n.append(", requestGeneration=");
        n.append(this.requestGeneration);
        n.append(")");
        return n.toString();
    }
}
