/*
 * Screen that lists review sort orders and hands the chosen one back to its caller. onCreate
 * builds the views, gives the controller the titles from a string array plus the order passed in
 * the KEY_SORT extra, and registers itself as the controller's listener. A tap then reaches
 * onSortOption, which sets the result and closes the screen.
 */
package by.dorrinix.sm.feature.reviews_order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseMoxyActivity
import by.dorrinix.sm.R
import by.dorrinix.sm.databinding.LayoutReviewOrderBinding
import by.dorrinix.sm.feature.reviews_order.controller.ReviewOrderController
import decor.CustomerReviewsView
import app.ui.decor.SpacingItemDecoration
import moxy.MvpView
import moxy.presenter.InjectPresenter
import review.ReviewFilterOption
import app.presenter.binding.PresenterFactory as ReviewsOrderLazyInitializer

class ReviewsOrderActivity : BaseMoxyActivity(), MvpView, CustomerReviewsView {

    @InjectPresenter
    lateinit var presenter: ReviewsOrderPresenter

    private lateinit var toolbar: Toolbar

    private lateinit var recyclerView: RecyclerView

    private lateinit var controller: ReviewOrderController

    /**
     * Presenter built on first access by the factory with index 0; SYNCHRONIZED lets only one
     * thread run the initializer.
     */
    val presenterHolder: Lazy<ReviewsOrderPresenter> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ReviewsOrderLazyInitializer(0, this).invoke() as ReviewsOrderPresenter }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LayoutReviewOrderBinding.inflate(layoutInflater).apply {
            setContentView(root)

            this@ReviewsOrderActivity.toolbar = toolbar
            this@ReviewsOrderActivity.recyclerView = recyclerView

            // Pads the content root by the status and navigation bar heights, then returns
            // CONSUMED so the insets are not passed on to child views.
            ViewCompat.setOnApplyWindowInsetsListener(ActivityCompat.requireViewById<View>(this@ReviewsOrderActivity, android.R.id.content)) { view, windowInsetsCompat ->
                val insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars()
                        or WindowInsetsCompat.Type.navigationBars())

                view.updatePadding(top = insets.top, bottom = insets.bottom)
                WindowInsetsCompat.CONSUMED
            }
        }

        // With the toolbar as action bar, its navigation icon arrives as android.R.id.home in
        // onOptionsItemSelected.
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_action_arrow_back_dark)

        controller = ReviewOrderController().apply {
            // The activity implements CustomerReviewsView, so taps in the list call back into
            // onSortOption.
            setOnSortOrderListener(this@ReviewsOrderActivity)
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = controller.adapter

        val orderList = resources.getStringArray(R.array.review_orders_list).toList()
        // With no KEY_SORT extra the screen starts with DATE_DESC selected.
        val orderReview = intent.getSerializableExtra("KEY_SORT") as ReviewFilterOption?
                ?: ReviewFilterOption.DATE_DESC
        controller.setOrderReviewData(orderList, orderReview)

        recyclerView.addItemDecoration(SpacingItemDecoration(this))
    }

    override fun onSortOption(orderReview: ReviewFilterOption) {
        val result = Intent()
        result.putExtra("KEY_SORT", orderReview)
        // Compared against the order the screen was opened with, using the same DATE_DESC default
        // as onCreate.
        val currentOrder = intent.getSerializableExtra("KEY_SORT") as ReviewFilterOption?
                ?: ReviewFilterOption.DATE_DESC
        // Only report a result when the order actually changed
        if (currentOrder != orderReview) {
            setResult(Activity.RESULT_OK, result)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Leaves without calling setResult, so the caller receives the default
            // RESULT_CANCELED.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
