// Stand-in: ViewPager.OnPageChangeListener under its minified name Q1.e_2, with its callbacks under
// their minified names: a onPageSelected, b onPageScrollStateChanged, c onPageScrolled.
package Q1

import androidx.viewpager.widget.ViewPager

interface e_2 : ViewPager.OnPageChangeListener {
    fun a(position: Int)

    fun b(state: Int)

    fun c(position: Int, positionOffset: Float)

    override fun onPageSelected(position: Int) = a(position)

    override fun onPageScrollStateChanged(state: Int) = b(state)

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = c(position, positionOffset)
}
