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
