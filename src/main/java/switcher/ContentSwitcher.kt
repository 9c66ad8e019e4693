package switcher

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ViewAnimator

/**
 * Shows one page of a screen's ViewAnimator (the e-mail confirmation's content or progress; not in the tree): [show]
 * displays the animator's child with that id.
 */
class ContentSwitcher private constructor(private val animator: ViewAnimator?) {

    fun show(id: Int) {
        val animator = animator ?: return
        val index = (0 until animator.childCount).firstOrNull { animator.getChildAt(it).id == id } ?: return
        if (animator.displayedChild != index) animator.displayedChild = index
    }

    companion object {
        fun of(activity: Activity) = ContentSwitcher(find(activity.window.decorView))

        private fun find(view: View): ViewAnimator? = when (view) {
            is ViewAnimator -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
    }
}
