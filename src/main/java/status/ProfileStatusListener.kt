package status

import app.profile.status.PremiumClickListener

/**
 * Hears the executor profile's status rows: the offer of a paid subscription (the premium row, which the
 * profile's list hands on as its [PremiumClickListener]).
 */
interface ProfileStatusListener : PremiumClickListener {
    fun openSubscriptions()

    override fun openCreateProfile() = openSubscriptions()
}
