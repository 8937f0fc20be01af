/* A member of the open conversation, as mentions and member lists show it. */
package app.model

open class SyncMember(@JvmField val id: String, @JvmField val nickname: String?, @JvmField val remark: String?) {
    override fun equals(other: Any?): Boolean =
        other is SyncMember && other.javaClass == javaClass && other.id == id && other.nickname == nickname &&
            other.remark == remark

    override fun hashCode(): Int = (id.hashCode() * 31 + nickname.hashCode()) * 31 + remark.hashCode()

    override fun toString(): String = "SyncMember(id=$id, nickname=$nickname, remark=$remark)"
}
