package tutorialpager

import androidx.viewpager.widget.ViewPager
import by.dorrinix.sm.feature.tutorial.TutorialActivity

/**
 * Keeps the tutorial's back and next buttons in step with the page shown.
 */
class TutorialPageChangeListener(private val activity: TutorialActivity) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        activity.updateNavigation(position)
    }
}
