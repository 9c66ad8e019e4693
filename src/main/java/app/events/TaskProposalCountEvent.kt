/*
 * Carries a task id with its optional unread counters, which may be null.
 */
package app.events

import by.dorrinix.sm.core.backend.entity.services.task.Unread

data class TaskProposalCountEvent(val taskId: Long, val taskCounters: Unread?)
