package dialogfactory

import android.view.View
import loading.LoadingDialog

/** Builds the dialogs the task screen shows over its content. */
object DialogFactory {

    /**
     * A progress dialog showing the given view; it is created at once, so the view's children can be
     * looked up through the dialog before it is shown.
     */
    fun create(view: View): LoadingDialog {
        val dialog = LoadingDialog(view.context)
        dialog.setView(view)
        dialog.create()
        return dialog
    }
}
