/*
 * Binds layout activity_webview. Inflate builds the tree, adds it to a parent only when asked, and
 * passes it to bind. Bind requires a LinearLayout root and finds the toolbar, progress bar and
 * WebView by id.
 */
package by.dorrinix.sm.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R

/** View binding of layout `activity_webview`, written by hand over src/main/res/layout/activity_webview.xml. */
class ActivityWebviewBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val progressBar: ProgressBar,
    @JvmField val webView: WebView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * With no parent, the inflater has nothing to build the root's layout params for, so the
         * root's layout_ attributes are not applied.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityWebviewBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityWebviewBinding {
            val view = inflater.inflate(R.layout.activity_webview, parent, false)
            // Adding the view here, after inflating with attachToRoot false, means bind always
            // gets the layout's own root and not the parent.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): ActivityWebviewBinding {
            fun <T : View> required(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return ActivityWebviewBinding(
                view as LinearLayout,
                required(R.id.toolbar),
                required(R.id.progress_bar),
                required(R.id.web_view)
            )
        }
    }
}
