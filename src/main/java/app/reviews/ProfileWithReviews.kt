/*
 * Pairs a Profile with a ReviewsList so the two can be passed and compared as one value.
 */
package app.reviews

import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.backend.entity.services.reviews.ReviewsList

data class ProfileWithReviews(
    val profile: Profile,
    val reviewsList: ReviewsList
)
