// Stand-in for a minified library name: Material's SnackbarManager.SnackbarRecord (one queued snackbar: its
// callback, held weakly, its duration and whether its timeout is paused) under the invented name
// snackbar.SnackbarRecord.
package snackbar

import java.lang.ref.WeakReference

class SnackbarRecord(callback: SnackbarCallback, @JvmField var duration: Int) {
    @JvmField
    val callback: WeakReference<SnackbarCallback> = WeakReference(callback)

    @JvmField
    var paused: Boolean = false
}
