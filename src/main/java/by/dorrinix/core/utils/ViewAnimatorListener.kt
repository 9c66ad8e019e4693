package by.dorrinix.core.utils

import android.animation.Animator
import android.view.View
import extensions.gone
import extensions.visible

/**
 * Helper listener that shows the view when the animation starts and hides it upon end of the animation.
 *
 * @param view the view that is shown and hidden
 */
class ViewAnimatorListener(private val view: View) : Animator.AnimatorListener {
    /**
     * Called when the animation starts.
     *
     * @param animation the started animation
     */
    override fun onAnimationStart(animation: Animator) {
        view.visible()
    }

    /**
     * Called when the animation end.
     *
     * @param animation the ended animation
     */
    override fun onAnimationEnd(animation: Animator) {
        // onAnimationEnd also follows a cancel, so the view is hidden then too.
        view.gone()
    }

    /**
     * Called when the animation is cancelled.
     *
     * @param animation the cancelled animation
     */
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
