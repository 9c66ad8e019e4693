/*
 * Checks ViewPagerIndicator against ViewPager instances whose adapter reports only a page count.
 * The indicator is attached with setViewPager and laid out at 150 by 20 px, then its dots and
 * selectedDot are read for their x offsets. A scroll position is fed in through c(position,
 * offset), followed by a fresh measure and layout, before selectedDot is checked.
 */
package by.dorrinix.sm.ui.widget

import android.app.Application
import android.view.View
import androidx.viewpager.widget.PagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewPagerIndicatorTest {

    /**
     * The adapter instantiates no pages, so getCount alone decides how many dots the indicator
     * makes.
     */
    private fun pager(pages: Int) = androidx.viewpager.widget.ViewPager(RuntimeEnvironment.getApplication()).apply {
        adapter = object : PagerAdapter() {
            override fun getCount() = pages
            override fun isViewFromObject(view: View, item: Any) = view === item
        }
    }

    @Test
    fun oneDotPerPageAndTheSelectedDotFollowsTheScroll() {
        val attributes = Robolectric.buildAttributeSet()
            .addAttribute(by.dorrinix.sm.R.attr.indicatorDotRadius, "5px")
            .addAttribute(by.dorrinix.sm.R.attr.indicatorDotSpacing, "10px")
            .build()
        val indicator = ViewPagerIndicator(RuntimeEnvironment.getApplication(), attributes)
        val viewPager = pager(3)
        indicator.setViewPager(viewPager)
        // The indicator is attached twice to the same pager and three dots are still expected, so
        // a repeated attach must not add a second set.
        indicator.setViewPager(viewPager)
        assertEquals(3, indicator.dots.size)

        // Three dots of 10 px with 10 px between them take 50 px, centred in 150 px.
        indicator.layout(0, 0, 150, 20)
        // Each offset steps by 20, which is the 10 px dot diameter plus the 10 px spacing,
        // starting from the 50 px left edge of the centred block.
        assertEquals(listOf(50f, 70f, 90f), indicator.dots.map { it.offsetX })

        // Half way from the second page to the third, the selected dot is half a step past the second dot.
        indicator.c(1, 0.5f)
        indicator.measure(View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY))
        indicator.layout(0, 0, 150, 20)
        // 80 is the second dot's 70 plus half of one 20 px step.
        assertEquals(80f, indicator.selectedDot!!.offsetX)
    }

    @Test
    fun aPagerWithoutPagesLaysOutWithoutDots() {
        val indicator = ViewPagerIndicator(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        indicator.setViewPager(pager(0))
        // A count of 0 must still lay out and leave dots empty.
        indicator.layout(0, 0, 150, 20)
        assertEquals(0, indicator.dots.size)
    }
}
