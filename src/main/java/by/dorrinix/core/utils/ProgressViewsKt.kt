package by.dorrinix.core.utils

import android.content.res.Resources
import android.view.View

/**
 * The account screens' toolbar progress (not in the tree): [show] makes it visible, [hide] hides it (keeping its
 * room when [keepSpace]). Java-style callers name the object, Kotlin ones the extensions below.
 */
object ProgressViewsKt {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View, keepSpace: Boolean) {
        view.visibility = if (keepSpace) View.INVISIBLE else View.GONE
    }
}

fun View.show() = ProgressViewsKt.show(this)

fun View.hide(keepSpace: Boolean) = ProgressViewsKt.hide(this, keepSpace)

fun View.showProgress() = ProgressViewsKt.show(this)

fun View.hideProgress(keepSpace: Boolean) = ProgressViewsKt.hide(this, keepSpace)

/** These density-independent pixels in the screen's pixels. */
fun Float.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
