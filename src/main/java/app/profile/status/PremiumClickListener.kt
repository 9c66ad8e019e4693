package app.profile.status

/** Hears the profile's offer to become an executor: the screen opens the page where an executor profile is made. */
interface PremiumClickListener {
    fun openCreateProfile()

    /** The row's click (ClickDispatcher 0) under the name the dispatcher calls. */
    fun onBecomeClick() = openCreateProfile()
}
