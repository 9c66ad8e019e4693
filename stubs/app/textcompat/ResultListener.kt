// Stand-in: a view command (the bottom sheet's accessibility action that sets its state) under the word name
// app.textcompat.ResultListener: onClick(view) performs it and tells whether it was handled.
package app.textcompat

import android.view.View

interface ResultListener {
    fun onClick(view: View): Boolean
}
