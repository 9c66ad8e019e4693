package app.attachments

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import pager.Logger2

/**
 * A pager adapter over page holders: each page is made by [createPage], filled by [bindPage] and added to the pager.
 */
abstract class ViewPagerAdapter : PagerAdapter() {
    abstract fun getPageCount(): Int

    abstract fun createPage(pager: ViewPager): Logger2

    abstract fun bindPage(holder: Logger2, pageInAdapter: Int)

    override fun getCount(): Int = getPageCount()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val holder = createPage(container as ViewPager)
        bindPage(holder, position)
        container.addView(holder.view)
        return holder
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView((item as Logger2).view)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = (item as Logger2).view === view
}
