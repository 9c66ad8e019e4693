/*
 * Shows a profile's customer reviews in a list screen built on BaseReviewsFragment, driven by a
 * Moxy-injected CustomerReviewsPresenter through the CustomerReviewsView calls. onCreateView
 * inflates the binding and reads the system navigation bar height. onViewCreated hands the bound
 * views to the base class, and initListeners connects a CustomerReviewsController whose adapter
 * fills the RecyclerView. The presenter pushes the first page through showReviews and later pages
 * through appendReviews, while the footer and pull-to-refresh call back into the presenter. A
 * complaint click opens AddComplainActivity for a result, and an OK result shows a snackbar.
 */
package by.dorrinix.sm.feature.profile.reviews.customer

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.reviews.Review
import by.dorrinix.sm.databinding.LayoutFragmentCustomerReviewsBinding
import by.dorrinix.sm.feature.profile.reviews.BaseReviewsPresenter
import by.dorrinix.sm.ui.base.adapter.profile.reviews.CustomerReviewsController
import decorations.ReviewDividerDecoration
import app.belsaria.epoxy.FooterClickListener
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject
import reviewmodels.ReviewFilter
import reviewmodels.ReviewPaginator
import reviews.TaskFilter
import reviews.TaskFilterMapper
import by.dorrinix.sm.feature.add_complain.AddComplainActivity
import app.reviews.BaseReviewsFragment
import reviewsbase.ReviewsState
import rounding.roundedByte
import snackbar.showSnackbarResource

class CustomerReviewsFragment : BaseReviewsFragment<CustomerReviewsView>(), CustomerReviewsView, TaskFilterMapper, FooterClickListener {

    @InjectPresenter
    lateinit var presenter: CustomerReviewsPresenter
    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated reads it with !!.
     */
    var binding: LayoutFragmentCustomerReviewsBinding? = null
    val injectedPresenter: CustomerReviewsPresenter by inject()
    lateinit var controller: CustomerReviewsController
    /**
     * System navigation bar height in pixels, left at 0 when the platform dimension is absent;
     * passed to showSnackbarResource.
     */
    var navigationBarHeight: Int = 0

    /**
     * Returns null until Moxy has injected presenter, because reading an unset lateinit property
     * would throw.
     */
    override fun getReviewsPresenter(): BaseReviewsPresenter<CustomerReviewsView>? =
        if (::presenter.isInitialized) presenter else null

    override fun getTitleRes(): Int = R.string.reviews_customer_title

    override fun initViews() {
        // Top padding is 36 times the system display density: at density 2.0 that is 72, which
        // roundedByte turns into the Int padding.
        emptyImage.setPadding(0, Resources.getSystem().displayMetrics.density.times(36).roundedByte(), 0, 0)
        emptyImage.setImageResource(R.drawable.ic_empty_client)
        // isForeign is nullable, so only an explicit true picks the foreign wording; false or null
        // give the generic title.
        emptyTitle.setText(if (isForeign == true) R.string.title_no_client_reviews_foreign else R.string.title_no_reviews)
    }

    override fun initListeners() {
        // With no context attached nothing is set up and controller stays unset, while
        // showReviews, appendReviews and the footer calls all need it.
        context?.let { context ->
            val layoutManager = LinearLayoutManager(context)
            controller = CustomerReviewsController()
            controller.setOnComplainClickListener(this)
            controller.setRetryListener(this)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = controller.adapter
            recyclerView.addItemDecoration(ReviewDividerDecoration(context))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 108 is the code that onClick passes to startActivityForResult; any other code, or a
        // result other than RESULT_OK, shows nothing.
        if (requestCode == 108 && resultCode == Activity.RESULT_OK) {
            showSnackbarResource(R.string.reply_was_sent, navigationBarHeight)
        }
    }

    /** The complaint of a review opens the complaint screen (as on the executor reviews); the text's span only expands it. */
    override fun onClick(action: TaskFilter, review: Review) {
        // Any other TaskFilter action is ignored here.
        if (action == TaskFilter.REVIEW_ALERT) {
            val intent = Intent(requireContext(), AddComplainActivity::class.java)
            // The review's htmlUrl travels as the "link" extra and the fixed type "REVIEW" as
            // "complain".
            intent.putExtra("link", review.htmlUrl)
            intent.putExtra("complain", "REVIEW")
            startActivityForResult(intent, 108)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // getIdentifier returns 0 when no such dimension exists, and navigationBarHeight then
        // keeps its 0.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            navigationBarHeight = resources.getDimensionPixelSize(resourceId)
        }

        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        val binding = LayoutFragmentCustomerReviewsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun showReviews(reviews: List<Review>, totalReviews: ReviewPaginator, customerRating: ReviewFilter) {
        // Stops any pull-to-refresh spinner and marks the screen as having content before the
        // controller gets the data.
        refreshLayout.isRefreshing = false
        setState(ReviewsState.EXIST)

        // Switches the animator to the list only when a different child is currently displayed.
        if (animator.displayedChild != animator.indexOfChild(recyclerView)) {
            animator.displayedChild = animator.indexOfChild(recyclerView)
        }

        controller.setReviews(reviews, totalReviews, customerRating)
    }

    override fun showFooter() {
        // false asks for the plain footer; showFooterLoading passes true for the loading form.
        controller.showFooter(false)
    }

    override fun showFooterLoading() {
        controller.showFooter(true)
    }

    override fun appendReviews(reviews: List<Review>) {
        controller.addReviews(reviews)
    }

    override fun onFooterClick() {
        // The footer is removed before the next page is requested; the retry button set up in
        // onViewCreated takes this same path.
        controller.hideFooter()
        presenter.loadNextPage()
    }

    override fun onRefresh() {
        // Keeps the presenter's current sortOrder across the reload.
        presenter.loadReviews(presenter.sortOrder, true)
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment stops holding the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Throws if onCreateView has not set binding.
        val binding = binding!!
        // The base class's view fields are assigned before super.onViewCreated, so whatever the
        // base does there finds them already set.
        recyclerView = binding.toothpaste.toothbrush
        emptyImage = binding.shampoo.london
        emptyTitle = binding.shampoo.unreality
        refreshLayout = binding.gum
        animator = binding.animator
        progressView = binding.soap.mint
        errorView = binding.shampoo2.toothpaste
        emptyView = binding.shampoo.fantasy

        // Retry on the error view reuses onFooterClick, so it hides the footer and asks the
        // presenter for the next page.
        binding.shampoo2.retryButton.setOnClickListener { onFooterClick() }

        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        const val FLAG_DEFAULT = 0
    }
}
