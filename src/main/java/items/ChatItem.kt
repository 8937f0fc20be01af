/* An item of the chat preferences. */
package items

class ChatItem
