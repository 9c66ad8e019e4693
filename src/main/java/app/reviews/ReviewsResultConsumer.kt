/*
 * Handles two kinds of Rx values for a reviews presenter, chosen by kind. A kind of 0 takes the
 * NetworkResult of a page request and updates the presenter's page, its list and the view. Any
 * other kind takes a ConnectivityEvent and retries loading on reconnect. Both paths share the
 * presenter's isFirstPagePending and isLoadingNextPage flags, which decide what a reconnect
 * retries.
 */
package app.reviews

import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkException2
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.reviews.ReviewsList
import by.dorrinix.sm.feature.profile.reviews.BaseReviewsPresenter
import connectivity.ConnectivityEvent
import io.reactivex.rxjava3.functions.Consumer
import logging.Logger

class ReviewsResultConsumer(
    presenter: BaseReviewsPresenter<*>,
    kind: Int
) : Consumer<Any>
{
    val presenter = presenter
    val kind = kind

    override fun accept(result: Any)
    {
        when(kind)
        {
            0 ->
            {
                // A value of another type throws ClassCastException. A NetworkResult outside the
                // three branches below is ignored.
                result as NetworkResult<*>
                when(result)
                {
                    is NetworkException2<*> ->
                    {
                        // Clearing the flag means a later reconnect does not retry this page
                        // through loadNextPage.
                        presenter.isLoadingNextPage = false
                        ( presenter.getViewState() as ReviewsBaseView ) .showPageLoading()
                    }
                    is NetworkSuccess<*> ->
                    {
                        val list = result.body as ReviewsList

                        // Stores the returned page, then appends the same reviews to the
                        // presenter's list and to the view, keeping the two in step.
                        presenter.page = list.page

                        presenter
                            .reviews
                            .addAll( list.reviewsList )
                        ( presenter.getViewState() as ReviewsBaseView )
                            .appendReviews( list.reviewsList )
                    }
                    is ErrorResult<*> ->
                    {
                        Logger.instance.e( result.error )
                        // Left true after an error, so a reconnect retries through loadNextPage
                        // when isFirstPagePending is false.
                        presenter.isLoadingNextPage = true
                        (presenter.getViewState() as ReviewsBaseView).showPageError()
                    }
                }
            }
            else ->
            {
                // A value that is not a ConnectivityEvent throws ClassCastException here.
                val event = result as ConnectivityEvent

                if ( event .isConnected )
                {
                    // On reconnect, isFirstPagePending takes priority and reloads the first page
                    // with the current sort. Losing the connection does nothing.
                    if ( presenter .isFirstPagePending || presenter .isLoadingNextPage )
                    {
                        if ( presenter .isFirstPagePending )
                        {
                            presenter.loadReviews(presenter.sortOrder, false)
                        } else
                        {
                            presenter.loadNextPage()
                        }
                    }
                }
            }
        }

    }
}
