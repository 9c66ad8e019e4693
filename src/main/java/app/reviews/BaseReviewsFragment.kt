/*
 * Serves as a base for reviews list fragments. Subclasses supply the views, listeners and
 * presenter. This class wires a swipe refresh, endless-scroll paging and a ViewAnimator that
 * switches between progress, error and empty children. d3 starts the first load with the
 * presenter's current sort. Re-sorting goes out through openReviewsOrder and comes back through
 * M2, both using request code 103. Each state change is stored in state and announced on EventBus
 * as a StateChangedEvent.
 */
package app.reviews

import app.attachments.EndlessScrollListener
import tab.ProfileTabFragment
import reviewsbase.ReviewsState
import app.quanebex.TaskNavigationListener
import app.events.StateChangedEvent
import app.presenter.binding.ReviewerType
import arguments.FragmentArgument
import base.BaseFragment
import bus.EventBus
import errors.handleError
import reviews.OrderReview
import by.dorrinix.sm.feature.profile.reviews.BaseReviewsPresenter
import by.dorrinix.sm.feature.profile.reviews.customer.CustomerReviewsFragment
import by.dorrinix.sm.feature.profile.reviews.executor.ExecutorReviewsFragment
import by.dorrinix.sm.feature.reviews_order.ReviewsOrderActivity
import by.dorrinix.sm.ui.widget.OnlinerExtendedFabButton
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

abstract class BaseReviewsFragment<T: ReviewsBaseView> : BaseFragment(),
    ReviewsBaseView, TaskNavigationListener, ProfileTabFragment
{

    abstract fun initViews()

    abstract fun initListeners()

    abstract fun getReviewsPresenter(): BaseReviewsPresenter<T>?

    lateinit var recyclerView: RecyclerView

    lateinit var refreshLayout: SwipeRefreshLayout

    lateinit var animator: ViewAnimator

    lateinit var progressView: View

    lateinit var errorView: View

    lateinit var emptyView: View

    // Holds the listener added by resetScrollListener so the next reset can remove it; null until
    // the first reset.
    var paginationListener: EndlessScrollListener? = null

    lateinit var emptyImage: ImageView

    lateinit var emptyTitle: TextView

    val userId: Long? by FragmentArgument(this, "user_id")

    val isForeign: Boolean? by FragmentArgument(this, "is_foreign")


    // Removes the previous paging listener first, so only one listener at a time drives the
    // presenter. Throws IllegalStateException when the layout manager is not a
    // LinearLayoutManager, including when it is null, and needs a non-null presenter.
    fun resetScrollListener()
    {
        paginationListener ?. let { recyclerView.removeOnScrollListener(it) }

        check(recyclerView.layoutManager is LinearLayoutManager) {
            "Recyclerview must have LinearLayoutManager not ${recyclerView.layoutManager?.javaClass?.simpleName}"
        }

        recyclerView.addOnScrollListener(
            ( EndlessScrollListener(recyclerView, getReviewsPresenter()!!) .also { paginationListener = it } )
        )
    }

    /** The list pages on: an endless scroll listener over the presenter ([resetScrollListener]). */
    override fun bindPaginator() = resetScrollListener()

    /** A sort order chosen: the reviews load again in that order. */
    override fun onFilterClick(filter: ReviewFilterOption) {
        getReviewsPresenter()?.loadReviews(filter, false)
    }

    @JvmField
    var state: ReviewsState = ReviewsState.LOADING

    // The field is set before the event is posted, so a subscriber that reads state sees the new
    // value.
    fun setState(state: ReviewsState) {

        this.state = state
        EventBus
            .events
            .onNext(
                StateChangedEvent()
            )
    }

    // Reacts only to request code 103 with RESULT_OK, the code that openReviewsOrder starts with.
    // The chosen OrderReview comes back under KEY_SORT, and the reviews load again in that order.
    override fun M2(requestCode: Int, resultCode: Int, data: Intent?)
    {
        if (requestCode == 103 && resultCode == Activity.RESULT_OK)
        {
            val presenter = getReviewsPresenter()

            presenter ?. loadReviews(
                (if (data != null)
                    data.getSerializableExtra("KEY_SORT")
                else
                    null) as OrderReview,
                false
            )

        }
    }

    // The reviewer type comes from an exact class-name match, so a subclass of
    // CustomerReviewsFragment or ExecutorReviewsFragment gets null and the intent carries no
    // KEY_TYPE. Nothing starts when u1() returns null.
    final override fun openReviewsOrder(order: OrderReview) {
        u1() ?. let { context ->

            val type: ReviewerType? =
                if (javaClass.name == CustomerReviewsFragment::class.java.name)
                    ReviewerType.CUSTOMER
                else if (javaClass.name == ExecutorReviewsFragment::class.java.name)
                    ReviewerType.EXECUTOR
                else
                    null

            p3(
                Intent(context, ReviewsOrderActivity::class.java).apply {
                    putExtra("KEY_SORT", order)

                    type ?. let {
                        putExtra("KEY_TYPE", it)
                    }
                }, 103
            )
        }
    }

    override fun T2()
    {
        // Drops every scroll listener, the paging one included, before the superclass call.
        recyclerView.clearOnScrollListeners()
        super.T2()
    }

    // Stops the refresh spinner, shows the error child if a different child is showing, then hands
    // the throwable to handleError.
    final override fun showError(throwable: Throwable) {
        refreshLayout.isRefreshing = false

        setState(ReviewsState.LOADING)

        if (animator.displayedChild != animator.indexOfChild(errorView))
        {
            animator.displayedChild = animator.indexOfChild(errorView)
        }

        handleError(throwable)
    }

    final override fun showProgress() {
        setState(ReviewsState.LOADING)

        if (animator.displayedChild != animator.indexOfChild(progressView))
        {
            animator.displayedChild = animator.indexOfChild(progressView)
        }
    }

    // initViews must assign the lateinit views before anything here touches them. The refresh
    // setup is skipped when u1() returns null.
    override fun d3(view: View, savedInstanceState: Bundle?)
    {
        initViews()
        initListeners()

        u1() ?. let { context ->
            refreshLayout.setOnRefreshListener(this)
            refreshLayout.setColorSchemeColors(
                context.getColor(2131099743)
            )

            // SwipeRefreshLayout takes this distance in pixels.
            refreshLayout.setDistanceToTriggerSync(
                120
            )
        }

        getReviewsPresenter() ?. let { presenter ->
            presenter.isFirstPagePending = true
            presenter.loadReviews(presenter.sortOrder, false)
        }
    }

    // Stops refreshing, records EMPTY, and switches to the empty child only when another child is
    // showing.
    final override fun showEmptyState()
    {
        refreshLayout.isRefreshing = false
        setState(
            state = ReviewsState.EMPTY
        )
        EventBus.events.onNext( StateChangedEvent() )


        if (animator.displayedChild != animator.indexOfChild(emptyView))
        {
            animator.displayedChild = animator.indexOfChild(emptyView)
        }
    }

    final override fun attachFab(onlinerExtendedFabButton: OnlinerExtendedFabButton)
    {
        onlinerExtendedFabButton.attachToRecyclerView(recyclerView)
    }

    final override fun detachFab(onlinerExtendedFabButton: OnlinerExtendedFabButton)
    {
        onlinerExtendedFabButton.detachFromRecyclerView()
    }

    final override fun scrollToTop()
    {
        // Does nothing when no layout manager is set.
        recyclerView .layoutManager ?. scrollToPosition(0)
    }

}
