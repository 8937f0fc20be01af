/* What an action on a conversation carries: the conversation's name, shown while it opens. */
package app.sync

class ConversationOps(@JvmField val name: String?)
