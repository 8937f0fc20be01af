/* A conversation as the home list opens it. */
package app.conversation.ui

interface ConversationItem
