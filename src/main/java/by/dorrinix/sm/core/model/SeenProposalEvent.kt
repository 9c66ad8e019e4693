package by.dorrinix.sm.core.model

/** Marks one proposal as seen by the signed-in user (posted to [SeenProposalsStore.relay]). */
data class SeenProposalEvent(val id: Long)
