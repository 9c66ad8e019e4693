package reviewmodels

import by.dorrinix.sm.core.backend.entity.services.profile.RatesExecutor

/**
 * An executor's average rating and its rates (politeness, quality, punctuality), shown above the
 * executor's reviews.
 */
data class ReviewFilterType(val rating: Float, val filterType: RatesExecutor?)
