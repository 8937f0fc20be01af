/* A message kept in the local store for sending, as the session resends or finds it (a MessageRecord). */
package app.history

import io.openim.android.sdk.models.Message

interface StoredMessage {
    /** The message's id on this device. */
    val localId: String

    /** The SDK message as JSON, as it was prepared for sending. */
    val messageJson: String?
    val clientMsgId: String?
    val recipientType: RecipientType
    val recipientId: String?
    val conversationId: String?
}

enum class RecipientType { UNRESOLVED, USER, GROUP }

/** Told how a resend of a stored message ended. */
interface SendCallbackHandler {
    fun onSendSuccess(stored: StoredMessage, sent: Message)

    fun onSendFailure(stored: StoredMessage, code: Int, error: String?)
}
