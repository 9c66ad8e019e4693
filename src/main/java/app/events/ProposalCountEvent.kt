/*
 * Carries a task id, its proposal count and optional unread counters.
 */
package app.events

import by.dorrinix.sm.core.backend.entity.services.task.Unread

data class ProposalCountEvent(val taskId: Long, val proposals: Int, val taskCounters: Unread?)
