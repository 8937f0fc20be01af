/* A member that a mention can name: one of the group's members, or everyone ("@all"). */
package app.model

open class Member(id: String, nickname: String?, remark: String?) : SyncMember(id, nickname, remark)
