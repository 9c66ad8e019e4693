package customerprofile

import app.profile.status.CustomerAbout
import app.support.CustomerReviewsData
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.backend.entity.services.profile.ProfileStatus
import by.dorrinix.sm.core.backend.entity.services.profile.StatusInfoProfile

/**
 * The customer profile screen's rows (CustomerProfileController), made from a loaded [Profile] the way
 * app.profile.ProfileExecutorData makes the executor's: the profile status notice ([statusInfo], only for the
 * user's own profile while it is not active), the customer statistics ([review]: reviews received, tasks created)
 * and the about row ([about]: description and phones, the phones hidden on a foreign profile).
 */
class ProfileData(val profile: Profile, val isForeign: Boolean) {
    val statusInfo: StatusInfoProfile? =
        profile.statusInfo?.profile?.takeIf { it.status != ProfileStatus.ACTIVE && !isForeign }

    val review: CustomerReviewsData? =
        CustomerReviewsData(profile.rating.ratingCustomer?.votes ?: 0, profile.createdTasksCount)

    val about: CustomerAbout? = CustomerAbout(profile.description, profile.phones, isForeign)
}
