package reviewmodels

import by.dorrinix.sm.core.backend.entity.services.profile.Stars

/**
 * A customer's average rating and its star counts, shown above the customer's reviews.
 */
data class ReviewFilter(val rating: Float, val filter: Stars?)
