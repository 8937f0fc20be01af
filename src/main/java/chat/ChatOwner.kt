/* The owner of the chat screen that its header and preference picker belong to. */
package chat

class ChatOwner
