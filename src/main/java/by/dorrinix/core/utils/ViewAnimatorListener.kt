package by.dorrinix.core.utils

import android.animation.Animator
import android.view.View
import extensions.gone
import extensions.visible

/**
 * Helper listener that shows the view when the animation starts and hides it upon end of the animation.
 *
 * @param view the view that is shown and hidden
 * @param kind 0 both; 3 a reveal: the view is only shown at the start (and stays); 2 a hide: the view is only
 * hidden at the end (the create-task screen's photos counter, RevealAnimationRunnable)
 */
class ViewAnimatorListener(private val view: View, private val kind: Int = 0) : Animator.AnimatorListener {
    /**
     * Called when the animation starts.
     *
     * @param animation the started animation
     */
    override fun onAnimationStart(animation: Animator) {
        if (kind != 2) view.visible()
    }

    /**
     * Called when the animation end.
     *
     * @param animation the ended animation
     */
    override fun onAnimationEnd(animation: Animator) {
        // onAnimationEnd also follows a cancel, so the view is hidden then too.
        if (kind != 3) view.gone()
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
