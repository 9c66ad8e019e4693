// Stand-in for a minified library name: AppCompat's TextViewCompat.OreoCallback (wraps a text view's selection
// action-mode callback on API 26-27) under the invented name widget.ActionModeCallbackWrapper; each call goes to the
// wrapped callback.
package widget

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

class ActionModeCallbackWrapper(
    @JvmField val wrappedCallback: ActionMode.Callback,
    @JvmField val textView: TextView,
) : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = wrappedCallback.onCreateActionMode(mode, menu)

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = wrappedCallback.onPrepareActionMode(mode, menu)

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = wrappedCallback.onActionItemClicked(mode, item)

    override fun onDestroyActionMode(mode: ActionMode) {
        wrappedCallback.onDestroyActionMode(mode)
    }
}
