/* The part of a group's member sheet that is shown. */
package app.actions

enum class MemberRole { ANNOUNCEMENT }
