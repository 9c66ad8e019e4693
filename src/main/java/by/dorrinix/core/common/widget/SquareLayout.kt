/*
 * Frame layout that measures as a square by passing the width spec as the height spec as well.
 */
package by.dorrinix.core.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SquareLayout(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
