package by.dorrinix.sm.feature.task

/**
 * What the task screen does once its list has scrolled to the row it was asked for: show the active proposal,
 * open the accepted proposal's chat, or show the close block of the accepted proposal.
 */
enum class PendingAction {
    ACTIVE_PROPOSAL,
    ACCEPTED_CHAT,
    ACCEPTED_CLOSE,
}
