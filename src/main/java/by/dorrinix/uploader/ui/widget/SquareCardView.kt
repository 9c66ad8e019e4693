/*
 * Card view that stays square: it passes its width measure spec as the height spec too, so its
 * height always follows its width.
 */
package by.dorrinix.uploader.ui.widget

import android.content.Context
import android.util.AttributeSet

import androidx.cardview.widget.CardView

class SquareCardView : CardView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
