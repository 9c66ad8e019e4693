package snackbar

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import by.dorrinix.sm.R
import com.google.android.material.snackbar.Snackbar

/**
 * A short Snackbar over the screen's content, lifted [marginBottom] pixels from the bottom (a null margin keeps the
 * Snackbar's own), its text on up to 4 lines.
 */
fun Activity.showSnackbar(text: String?, marginBottom: Int?) {
    // -1 is Snackbar.LENGTH_SHORT.
    val snackbar = Snackbar.make(findViewById<View>(android.R.id.content)!!, text ?: "", -1)
    val view = snackbar.view
    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, marginBottom ?: layoutParams.bottomMargin)
    view.layoutParams = layoutParams
    view.findViewById<TextView>(R.id.snackbar_text)!!.maxLines = 4
    snackbar.show()
}

/** The string resource's text as [showSnackbar]; when bit 4 of [flags] is set, the default bottom margin is kept. */
fun Activity.showSnackbarRes(resId: Int, marginBottom: Int?, flags: Int) {
    showSnackbar(getString(resId), if ((flags and 4) != 0) null else marginBottom)
}

/** A fragment's Snackbar with the string resource's text, on its activity. */
fun Fragment.showSnackbarResource(resId: Int, marginBottom: Int?) {
    requireActivity().showSnackbar(getString(resId), marginBottom)
}

/** A Snackbar over the screen's content for the caller to add an action to and show, lifted as [showSnackbar]'s. */
fun Activity.makeSnackbar(text: String?, duration: Int, marginBottom: Int?): Snackbar {
    val snackbar = Snackbar.make(findViewById<View>(android.R.id.content)!!, text ?: "", duration)
    val view = snackbar.view
    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, marginBottom ?: layoutParams.bottomMargin)
    view.layoutParams = layoutParams
    return snackbar
}
