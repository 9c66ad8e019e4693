// Stand-in (Facebook SDK, not served; its sign-in is a stand-in that never logs in): the device-login dialog under
// the minified name com.facebook.login.j_2, a DialogFragment. t3(smartLogin) builds its content view (a progress
// indicator: the stand-in never gets a code to show), B0 the shown dialog, Q0 the pending device request and A3 the
// start of its polling (kept; there is no server to poll), u3() the cancel and x3() the posted poll, which with
// nothing to poll ends the dialog.
package com.facebook.login

import android.app.Dialog
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

open class j_2 : DialogFragment() {
    @JvmField
    var Q0: Any? = null

    val B0: Dialog?
        get() = dialog

    open fun t3(smartLogin: Boolean): View = ProgressBar(requireContext())

    open fun A3(request: Any) {
        Q0 = request
    }

    open fun u3() {
        Q0 = null
        dismissAllowingStateLoss()
    }

    open fun x3() {
        u3()
    }
}
