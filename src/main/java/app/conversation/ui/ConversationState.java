package app.conversation.ui;

/** The state of the open conversation that its header acts on. */
public final class ConversationState {
}
