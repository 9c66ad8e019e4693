package app.matching

import android.view.View
import java.lang.ref.WeakReference

/** A view that matched a path, held weakly, with the key of its place in the hierarchy (offsets joined by dots). */
class ViewMatch(view: View, @JvmField val viewMapKey: String) {
    private val viewRef = WeakReference(view)

    fun getView(): View? = viewRef.get()
}
