package events

/** A task was closed (posted on the app's bus; the proposals list updates that task). */
class TaskClosedEvent(val taskId: Long)

/** A review of a task was sent. */
class TaskReviewedEvent(val taskId: Long)

/** A task was created (posted on the app's bus as the create-task screen closes). */
class TaskCreatedEvent

/** The customer chose a proposal (its executor) for the task. */
class ProposalChosenEvent(val proposalId: Long)
