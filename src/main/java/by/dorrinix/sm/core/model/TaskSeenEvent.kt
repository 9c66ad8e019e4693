package by.dorrinix.sm.core.model

/** Marks one offered task as seen by the signed-in user (posted to [SeenOfferTasksStore.relay]). */
data class TaskSeenEvent(val id: Long)
