package app.ui.animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

/** Shrinks the view from its initial height to none, then hides it (GONE). */
class CollapseAnimation(private val view: View, private val initialHeight: Int, private val kind: Int) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        if (interpolatedTime == 1f) {
            view.visibility = View.GONE
        } else {
            view.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
            view.requestLayout()
        }
    }

    override fun willChangeBounds(): Boolean = true
}

/** Grows the view from no height to its target, then lets it wrap its content and calls onEnd. */
class ExpandAnimation(private val onEnd: () -> Unit, private val targetHeight: Int, private val view: View) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        if (interpolatedTime == 1f) {
            view.layoutParams.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            view.requestLayout()
            onEnd()
        } else {
            view.layoutParams.height = (targetHeight * interpolatedTime).toInt()
            view.requestLayout()
        }
    }

    override fun willChangeBounds(): Boolean = true
}
