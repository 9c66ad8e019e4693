package app.subscriptions2

/** The placeholder row's "add a subscription" tap. */
interface AddSubscriptionListener {
    fun add()
}

/** The taps of the row above the saved filters: all tasks, offers to me, premium. */
interface AllOrdersListener {
    fun onAllTasksClick()

    fun onOfferTasksClick()

    fun onSetPremiumClick()
}
