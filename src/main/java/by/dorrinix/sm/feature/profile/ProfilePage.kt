package by.dorrinix.sm.feature.profile

/**
 * The page a profile opens on (the PROFILE_PAGE extra): the profile itself, or the reviews about the user as an
 * executor or as a customer.
 */
enum class ProfilePage {
    PROFILE,
    EXECUTOR_REVIEWS,
    CUSTOMER_REVIEWS
}
