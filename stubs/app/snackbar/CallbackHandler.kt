// Stand-in: Material's Snackbar (BaseTransientBottomBar) as the app's notice bar builds it, under the invented name
// app.snackbar.CallbackHandler, as a small working class: layout is the bar's view (a FrameLayout with the message
// text view, id 2131362684, as messageView; laid out by FrameLayout params the helper adjusts), duration how long it
// stays (-1 until dismissed), callback the bar's handle in the notice manager (MultiTypeHolder). A bar needs a parent
// (the view group the helper found), as Snackbar.make does.
package app.snackbar

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import notice.NoticeCallback

class CallbackHandler(parent: ViewGroup?) {
    @JvmField
    val parent: ViewGroup = requireNotNull(parent) {
        "No suitable parent found from the given view. Please provide a valid view."
    }

    class Layout(context: Context) : FrameLayout(context) {
        @JvmField
        val messageView = TextView(context).also { it.id = 2131362684 }

        init {
            addView(messageView)
        }
    }

    @JvmField
    val layout = Layout(this.parent.context).also {
        it.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    @JvmField
    var duration: Int = 0

    @JvmField
    val callback = NoticeCallback(this)
}
