package app.editor

import by.dorrinix.sm.core.backend.entity.services.profile.RatesExecutor

/** An executor's review statistics on the profile: reviews, customers served, average rating and the rate breakdown. */
data class ExecutorReview(
    val reviewCount: Int,
    val customerCount: Int,
    val rating: Float,
    val rates: RatesExecutor?,
)
