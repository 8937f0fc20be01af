/* The account's standing in the open conversation: a member who may write, one who may not (muted), or none at all. */
package account

sealed class Membership {
    abstract fun isActive(): Boolean
}

object MembershipActive : Membership() {
    override fun isActive() = true
}

/** Muted until untilMillis. */
data class MembershipMuted(val untilMillis: Long) : Membership() {
    override fun isActive() = false
}

object MembershipNone : Membership() {
    override fun isActive() = false
}
