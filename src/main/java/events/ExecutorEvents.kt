package events

/**
 * Events the executor screens post on the app's event bus. Every [AppEvent] changes the respond
 * balance, so the balance screen reloads on any of them.
 */
open class AppEvent

/** A respond (proposal) was sent or edited. */
class RespondEvent : AppEvent()

/** A package of responds was bought. */
class PurchaseCompletedEvent : AppEvent()

/** A payment finished on the payment screens. */
class PaymentResultEvent : AppEvent()

/** The saved filters (subscriptions) changed. */
class SubscriptionsUpdatedEvent

/** The executor's proposals must be loaded again. */
class ProposalsReloadEvent

/** One of the executor's proposals was deleted. */
class ProposalDeletedEvent

/** An executor's proposal was made on a task (the proposals list reloads). */
class ProposalCreatedEvent(val taskId: Long, val proposal: by.dorrinix.sm.core.backend.entity.services.proposal.Proposal?)

/** The chat of a proposal was read: it now has [commentsCount] comments and none unread. */
class ShowValidationErrors(val commentsCount: Int, val id: Long)

/** One of the customer's tasks changed (posted by the task screen); the customer's task list loads again on it. */
class TaskChangedEvent
