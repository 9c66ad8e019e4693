// Stand-in: an R8-merged click listener class under the minified name com.google.android.material.datepicker.j_2.
// Kind 2 is the update screen's "try again": the app starts again from its launcher, in a new task, and the update
// screen (with the screens under it) closes. Kind 8 is the offer screen's task row (offer.epoxy.OfferTaskModel): the
// click goes to the row's own listener, the model click listener its holder carries.
package com.google.android.material.datepicker

import android.app.Activity
import android.content.Intent
import android.view.View

class j_2(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> {
                val activity = target as Activity
                val launch = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
                if (launch != null) {
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    activity.startActivity(launch)
                }
                activity.finishAffinity()
            }
            8 -> (target as offer.epoxy.ComplainHolder).onClickListener?.onClick(view)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
