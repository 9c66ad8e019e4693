package pager

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import by.dorrinix.sm.R
import by.dorrinix.sm.feature.profile.reviews.customer.CustomerReviewsFragment
import by.dorrinix.sm.feature.profile.reviews.executor.ExecutorReviewsFragment

/**
 * The profile screen's pages (the profile, then the reviews as executor and as customer). The pager tags each
 * page "android:switcher:<viewPagerId>:<position>", which the screen reads back through [fragmentManager].
 */
class ProfilePagerAdapter(val fragmentManager: FragmentManager, private val context: Context) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val fragments = ArrayList<Fragment>()

    val viewPagerId: Int = R.id.view_pager

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence = context.getString(
        when (fragments[position]) {
            is ExecutorReviewsFragment -> R.string.reviews_executor_title
            is CustomerReviewsFragment -> R.string.reviews_customer_title
            else -> R.string.title_profile_title
        }
    )
}
