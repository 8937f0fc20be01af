/* The customer-service conversation an application opens: the account, the application and its session. */
package app.conversation.ui

import app.account.FeatureAccount

data class ConversationTarget(val account: FeatureAccount, val requestId: String, val sessionId: String?)
