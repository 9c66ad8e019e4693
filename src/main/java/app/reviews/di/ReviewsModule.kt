/*
 * Registers a Koin presenter that lives as long as each CustomerReviewsFragment's scope, with its
 * five constructor arguments resolved from the graph.
 */
package app.reviews.di

import by.dorrinix.sm.feature.profile.reviews.customer.CustomerReviewsFragment
import by.dorrinix.sm.feature.profile.reviews.customer.CustomerReviewsPresenter
import org.koin.dsl.module

val reviewsModule = module {
    scope<CustomerReviewsFragment> {
        scoped { CustomerReviewsPresenter(get(), get(), get(), get(), get()) }
    }
}
