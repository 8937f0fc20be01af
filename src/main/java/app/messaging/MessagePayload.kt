/* A custom message's content: its JSON data under an extension tag, with a short description. */
package app.messaging

class MessagePayload(val extension: String, val data: String, val description: String)
