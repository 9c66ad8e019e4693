package events

/** A task was closed (posted on the app's bus; the proposals list updates that task). */
class TaskClosedEvent(val taskId: Long)

/** A review of a task was sent. */
class TaskReviewedEvent(val taskId: Long)

/** A task was created (posted on the app's bus as the create-task screen closes). */
class TaskCreatedEvent

/** The customer chose a proposal (its executor) for the task. */
class ProposalChosenEvent(val proposalId: Long)

/** A task's proposals were (re)loaded: the task page broadcasts the new total and the task's unread counters. */
class OnNewProposalEvent(val taskId: Long, val total: Int, val unread: by.dorrinix.sm.core.backend.entity.services.task.Unread?)

/** A task was changed elsewhere; the task page reloads it. */
class TaskUpdatedEvent

/** A proposal of the open task changed (its chat was read): the task page updates that row. */
class ProposalUpdatedEvent(val id: Long, val position: Int?)
