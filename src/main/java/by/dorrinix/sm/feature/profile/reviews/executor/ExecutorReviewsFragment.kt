/*
 * Lists a profile's executor reviews on a BaseReviewsFragment screen, with a Moxy-injected
 * ExecutorReviewsPresenter calling the ReviewsExecutorView methods. The view binding is inflated
 * in onCreateView, and its views are passed to the base class in onViewCreated. initListeners
 * installs an ExecutorReviewsController as the RecyclerView adapter and registers this fragment
 * for complaint and retry clicks. Pages arrive through showReviews and appendReviews. Footer
 * clicks and pull-to-refresh go back to the presenter, and a complaint starts AddComplainActivity
 * for a result.
 */
package by.dorrinix.sm.feature.profile.reviews.executor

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
import by.dorrinix.sm.databinding.LayoutFragmentExecutorReviewsBinding
import by.dorrinix.sm.feature.add_complain.AddComplainActivity
import by.dorrinix.sm.feature.profile.reviews.BaseReviewsPresenter
import by.dorrinix.sm.ui.base.adapter.profile.reviews.ExecutorReviewsController
import decorations.ReviewDividerDecoration
import app.belsaria.epoxy.FooterClickListener
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject
import reviewmodels.ReviewFilterType
import reviewmodels.ReviewPaginator
import reviews.ReviewClickListener
import app.reviews.BaseReviewsFragment
import reviewsbase.ReviewsState
import rounding.roundedByte
import snackbar.showSnackbarResource

class ExecutorReviewsFragment : BaseReviewsFragment<ReviewsExecutorView>(), ReviewsExecutorView, ReviewClickListener,
    FooterClickListener {

    @InjectPresenter
    lateinit var presenter: ExecutorReviewsPresenter
    /**
     * Set in onCreateView and cleared in onDestroyView; onViewCreated assumes it is present.
     */
    var binding: LayoutFragmentExecutorReviewsBinding? = null
    val injectedPresenter: ExecutorReviewsPresenter by inject()
    lateinit var controller: ExecutorReviewsController
    /**
     * Pixel height of the system navigation bar, or 0 when the dimension is missing; handed to
     * showSnackbarResource.
     */
    var navigationBarHeight: Int = 0

    /**
     * Null until Moxy has injected presenter; the isInitialized check avoids the throw from
     * reading an unset lateinit.
     */
    override fun getReviewsPresenter(): BaseReviewsPresenter<ReviewsExecutorView>? =
        if (::presenter.isInitialized) presenter else null

    override fun getTitleRes(): Int = R.string.reviews_executor_title

    override fun initViews() {
        // 36 multiplied by the system density gives the top padding, e.g. 108 at density 3.0,
        // before roundedByte converts it.
        emptyImage.setPadding(0, Resources.getSystem().displayMetrics.density.times(36).roundedByte(), 0, 0)
        emptyImage.setImageResource(R.drawable.ic_empty_reviews)
        // Only isForeign == true selects the foreign text; false or null fall back to the generic
        // title.
        emptyTitle.setText(if (isForeign == true) R.string.title_no_customer_reviews_foreign else R.string.title_no_reviews)
    }

    override fun initListeners() {
        // Without a context, controller is never created, and the list, footer and append calls
        // all depend on it.
        context?.let { context ->
            val layoutManager = LinearLayoutManager(context)
            controller = ExecutorReviewsController()
            controller.setSendComplainListener(this)
            controller.setOnRetryListener(this)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = controller.adapter
            recyclerView.addItemDecoration(ReviewDividerDecoration(context))
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other request code, or a result other than RESULT_OK, shows nothing.
        if (requestCode == 108 && resultCode == Activity.RESULT_OK) {
            showSnackbarResource(R.string.reply_was_sent, navigationBarHeight)
        }
    }

    /** A review's complaint: the complaint screen for it (request 108, whose OK shows the "sent" snackbar). */
    override fun onAlertReviewClickListener(review: Review) {
        // Sends the review's htmlUrl as "link" and the fixed "REVIEW" as "complain".
        val intent = Intent(requireContext(), AddComplainActivity::class.java)
        intent.putExtra("link", review.htmlUrl)
        intent.putExtra("complain", "REVIEW")
        startActivityForResult(intent, 108)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // getIdentifier yields 0 when the platform lacks the dimension, so the height then stays
        // 0.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            navigationBarHeight = resources.getDimensionPixelSize(resourceId)
        }
        // Not attached to container here; the fragment manager attaches the returned root.
        val binding = LayoutFragmentExecutorReviewsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun showReviews(reviews: List<Review>, totalReviews: ReviewPaginator, executorRating: ReviewFilterType) {
        // Ends the refresh spinner and sets the EXIST state before the data reaches the
        // controller.
        refreshLayout.isRefreshing = false
        setState(ReviewsState.EXIST)

        // The animator is switched only when it is showing a child other than the list.
        if (animator.displayedChild != animator.indexOfChild(recyclerView)) {
            animator.displayedChild = animator.indexOfChild(recyclerView)
        }

        controller.setReviews(reviews, totalReviews, executorRating)
    }

    override fun showFooter() {
        // The false flag gives the plain footer, as opposed to showFooterLoading's true.
        controller.showFooter(false)
    }

    override fun showFooterLoading() {
        controller.showFooter(true)
    }

    override fun appendReviews(reviews: List<Review>) {
        controller.addReviews(reviews)
    }

    override fun onFooterClick() {
        // Hides the footer first, then requests the next page; the error view's retry button also
        // lands here.
        controller.hideFooter()
        presenter.loadNextPage()
    }

    override fun onRefresh() {
        // The reload reuses the presenter's current sortOrder.
        presenter.loadReviews(presenter.sortOrder, true)
    }

    override fun onDestroyView() {
        // Released before super so the fragment holds no reference to the torn-down views.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Fails with an exception if binding was not set by onCreateView.
        val binding = binding!!
        // These base-class fields must be assigned before super.onViewCreated runs, so the base
        // code there sees them.
        recyclerView = binding.toothpaste.toothbrush
        emptyImage = binding.shampoo.london
        emptyTitle = binding.shampoo.unreality
        refreshLayout = binding.gum
        animator = binding.animator
        progressView = binding.soap.mint
        errorView = binding.shampoo2.toothpaste
        emptyView = binding.shampoo.fantasy

        // Retry goes through onFooterClick: the footer is hidden and the next page is requested.
        binding.shampoo2.retryButton.setOnClickListener { onFooterClick() }

        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        const val FLAG_DEFAULT = 0
    }
}
