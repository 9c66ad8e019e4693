/*
 * Reacts when a ViewPager page is selected, on one of two hosts chosen by the flag; the scroll
 * callbacks do nothing.
 */
package by.dorrinix.sm.feature.profile

import androidx.viewpager.widget.ViewPager

import by.dorrinix.sm.feature.gallery.GalleryActivity
import by.dorrinix.sm.feature.gallery.adapter.GalleryImagesAdapter

import androidx.appcompat.app.AppCompatActivity
import databinding.ItemGalleryImageBinding

class ProfilePageChangeListener(
    private val host: AppCompatActivity,
    private val flag: Int
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, offset: Float, positionOffsetPixels: Int) {
    }

    // flag 0 serves ProfileActivity, any other value GalleryActivity
    override fun onPageSelected(position: Int) {

        when (flag) {
            0 -> {
                val activity = host as ProfileActivity
                // On the profile screen, each page switch refreshes the floating action buttons.
                activity.updateFabsForPresenter()
            }
            else -> {
                // Any nonzero flag requires a GalleryActivity host, or this cast throws.
                val activity = host as GalleryActivity
                activity.hideSystemUi()
                val images = activity.images.adapter as GalleryImagesAdapter
                // reset the zoom of every loaded page
                (0 until activity.images.childCount).forEach { index ->
                    ItemGalleryImageBinding.bind(activity.images.getChildAt(index)).photoView.run {
                        // Only page views currently attached to the pager are reached, and each is
                        // zoomed back to its minimum scale with animation.
                        setScale(minimumScale, true)
                    }

                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
