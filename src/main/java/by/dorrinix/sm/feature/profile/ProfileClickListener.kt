package by.dorrinix.sm.feature.profile

import android.content.Intent
import android.view.View

import by.dorrinix.sm.feature.executor_list.ExecutorListActivity

import app.reviews.BaseReviewsFragment
import app.reviews.ReviewsBaseView

class ProfileClickListener(private val activity: ProfileActivity, private val flag: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.run {
            when (flag) {
                0 -> {
                    // The two flags bring an existing executor list to the front instead of
                    // stacking a new one; this screen then closes.
                    startActivity(
                        ExecutorListActivity.createIntent(activity, null, null, false)
                            .apply { flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT })
                    finish()
                }
                1 -> {
                    // Flag 1 retries the profile load.
                    presenter.loadProfile()
                }
                2 -> {
                    // Only a reviews page can open the order choice; other pages ignore the click.
                    val fragment = pagerAdapter?.getItem(viewPager.currentItem)
                    if (fragment is BaseReviewsFragment<*>) {
                        fragment.getReviewsPresenter()?.let { (it.viewState as ReviewsBaseView).openReviewsOrder(it.sortOrder) }
                    }
                }
                else -> {
                    // Any other flag goes through the access checks before opening the offer task.
                    presenter.checkAccess()
                }
            }
        }
    }
}
