package by.dorrinix.core.utils

import android.app.Activity
import android.view.View
import android.widget.ViewAnimator

/** A screen's states kept as the children of a ViewAnimator: one is shown at a time. */
object ViewAnimatorUtils {

    /** Shows the child with [childId] in its ViewAnimator (unchanged when it is already the one shown). */
    @JvmStatic
    fun showChild(activity: Activity, childId: Int) {
        val child = activity.findViewById<View>(childId) ?: return
        val animator = child.parent as? ViewAnimator ?: return
        val index = animator.indexOfChild(child)
        if (animator.displayedChild != index) animator.displayedChild = index
    }
}
