package app.holder

/** Posted when the chat page opens or closes its input: whether the add button shows. */
class ChatStateEvent(val showAddButton: Boolean)
