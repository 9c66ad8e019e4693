/*
 * Shows the view while the watched text is non-empty and sets it to GONE, taking no layout space,
 * when the text is null or empty.
 */
package app.ui.view

import android.view.View
import app.ui.compose.TextChangeWatcher

internal class ViewPresenter(view: View) : TextChangeWatcher(
    { text ->
        if (!text.isNullOrEmpty()) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }
)
