package app.di6

import by.dorrinix.payment.feature.payment_timeout.ServiceFactory
import by.dorrinix.sm.feature.main_scren.MainScreenViewModel
import by.dorrinix.sm.feature.requisites.RequisitesPresenter
import by.dorrinix.sm.feature.profile.reviews.customer.CustomerReviewsPresenter
import by.dorrinix.sm.feature.profile.reviews.executor.ExecutorReviewsPresenter
import by.dorrinix.sm.feature.reviews_order.ReviewsOrderActivity
import by.dorrinix.sm.feature.reviews_order.ReviewsOrderPresenter
import by.dorrinix.sm.feature.task_review.TaskReviewActivity
import by.dorrinix.sm.feature.task_review.TaskReviewPresenter
import identity.TypeValue
import modules.PresenterFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin module of the main screen
 */
abstract class FeatureModules {

    companion object {
        /**
         * Koin's viewModel definition ties each instance to its owner's ViewModel lifecycle.
         */
        val moduleRegistry = module {
            viewModel { MainScreenViewModel(get(), get(), get(), get(), get(), get()) }
            // The review form's and the reviews order's presenters, in their screens' scopes.
            scope(TypeValue(TaskReviewActivity::class)) { scoped { PresenterFactory(17)(this, it) as TaskReviewPresenter } }
            scope(TypeValue(ReviewsOrderActivity::class)) { scoped { ReviewsOrderPresenter() } }
            // The profile's review lists inject their presenters from the root scope (their fragments are no Koin
            // scope component): the same presenters their fragment-scoped definitions make.
            factory { ServiceFactory(9)(this, it) as ExecutorReviewsPresenter }
            factory { CustomerReviewsPresenter(get(), get(), get(), get(), get()) }
            // The requisites screen's presenter (ServiceFactory slot 16), which the screen injects from the root scope.
            factory { ServiceFactory(16)(this, null) as RequisitesPresenter }
        }
    }
}
