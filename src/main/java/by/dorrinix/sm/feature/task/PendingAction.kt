package by.dorrinix.sm.feature.task

/**
 * The tutorial hint the task screen waits to show once its list is still: the proposal row (ACTIVE_PROPOSAL), the
 * proposal's delegate button (ACCEPTED_CHAT) or the close-delegate button (ACCEPTED_CLOSE).
 */
enum class PendingAction {
    ACTIVE_PROPOSAL,
    ACCEPTED_CHAT,
    ACCEPTED_CLOSE,
}
