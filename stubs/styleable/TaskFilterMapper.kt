// Stand-in: the app's R.styleable arrays of three widgets under the invented holder
// styleable.TaskFilterMapper (RatingView, ViewPagerIndicator, RatingBarVectorFix).
package styleable

import by.dorrinix.sm.R

object TaskFilterMapper {
    @JvmField
    val MAP_ENTITY: IntArray = R.styleable.RatingView

    @JvmField
    val MAP_ERROR_ENTITY: IntArray = R.styleable.ViewPagerIndicator

    @JvmField
    val MAP_ERROR_BOOLEAN_RESULT: IntArray = R.styleable.RatingBarVectorFix
}
