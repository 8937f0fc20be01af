/* A member of the open conversation, as mentions and member lists show it. */
package app.model

data class SyncMember(@JvmField val id: String, @JvmField val nickname: String?, @JvmField val remark: String?)
