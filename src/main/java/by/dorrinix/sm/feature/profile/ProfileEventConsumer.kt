/*
 * Turns events into changes to ProfilePresenter's state and view. The flag picks the stream it
 * serves, and the presenter subscribes one instance per stream. The needsRetry field ties two of
 * these streams together: a failed load sets it, and a later connectivity event reads it to decide
 * whether to reload.
 */
package by.dorrinix.sm.feature.profile

import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkException2
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.exception.backend.ProfileNotCreatedException

import connectivity.ConnectivityEvent

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

class ProfileEventConsumer(private val presenter: ProfilePresenter, private val flag: Int) : Consumer<Any> {

    // flag 0: profile load results, 1: review page events, other: connectivity changes
    override fun accept(event: Any) {
        with(presenter) {
            // Any flag other than 0 or 1 casts the event to ConnectivityEvent and reloads only
            // when connected and a retry is pending.
            when (flag) {
                0 -> {
                    when (event) {
                        is NetworkException2<*> -> {
                            // Clearing the retry flag means regained connectivity will not trigger
                            // a reload.
                            needsRetry = false
                            viewState.showContent()
                        }
                        is NetworkSuccess<*> -> {
                            (event.body as Profile).run {
                                profile = this
                                // The second argument is true when no profile is cached or the
                                // cached id differs, for example cached id 7 against loaded id 42.
                                viewState.showProfileData(this, profileCache.getProfile()?.id != this.id)
                            }
                        }
                        is ErrorResult<*> -> {
                            Timber.e(event.error)
                            when (event.error) {
                                is ProfileNotCreatedException -> {
                                    // A missing profile shows the empty state without setting
                                    // needsRetry, so connectivity changes never retry it.
                                    viewState.showEmptyState()
                                }
                                else -> {
                                    // Marks the load for a retry on the next connected event.
                                    needsRetry = true
                                    viewState.showError(event.error)
                                }
                            }
                        }
                    }
                }
                1 -> {
                    // Events of any other type are ignored.
                    when (event) {
                        is ProfileStubOne -> viewState.changePage(ProfilePage.CUSTOMER_REVIEWS)
                        is ProfileStubTwo -> viewState.changePage(ProfilePage.EXECUTOR_REVIEWS)
                    }
                }
                else -> {
                    (event as ConnectivityEvent).let { if (it.isConnected && needsRetry) loadProfile() }
                }
            }
        }
    }
}
