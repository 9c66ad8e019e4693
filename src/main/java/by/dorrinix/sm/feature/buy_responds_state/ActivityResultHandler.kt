/*
 * Receives activity results for the buy-responds screen and, depending on mode, either resumes the
 * presenter's paused countdown timers or closes the screen. A paused timer holds its remaining
 * time in elapsedMillis. Each resume here turns that back into an absolute endTimeMillis and posts
 * message 1 to its handler to restart ticking.
 */
package by.dorrinix.sm.feature.buy_responds_state

import android.app.Activity
import android.os.SystemClock

import by.dorrinix.sm.R

import com.google.android.gms.internal.measurement.a2_2

import androidx.activity.result.ActivityResult as IntentResult
import androidx.activity.result.ActivityResultCallback as IntentResultCallback

class ActivityResultHandler(
    val activity: BuyRespondsStateActivity,
    val mode: Int,
) : IntentResultCallback<IntentResult> {

    /**
     * Mode 0 handles the return from the 3-D Secure page. Any other mode handles the return from
     * the requisites screen shown after a conflict, and resends the refused respond requests before
     * resuming.
     */
    override fun onActivityResult(result: IntentResult) {
        when (mode) {
            0 -> {
                // A cancelled or failed 3-D Secure return only passes R.string.error_unknown to
                // a2_2.v, and both timers stay paused.
                if (result.resultCode != Activity.RESULT_OK) {
                    a2_2.v(activity, R.string.error_unknown, null, 2)
                } else {
                    activity.presenter.run {
                        mainTimer?.apply {
                            // The remaining time becomes a new deadline. For example, with 30,000
                            // ms stored and elapsedRealtime at 100,000, endTimeMillis becomes
                            // 130,000.
                            endTimeMillis = SystemClock.elapsedRealtime() + elapsedMillis
                            finished = false
                            handler.sendMessage(handler.obtainMessage(1))
                        }
                        retryTimer?.apply {
                            endTimeMillis = SystemClock.elapsedRealtime() + elapsedMillis
                            finished = false
                            handler.sendMessage(handler.obtainMessage(1))
                        }
                    }
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.presenter.run {
                        // The refused respond requests are resent first, and then both timers
                        // resume the same way as in mode 0.
                        sendRespondRequests()
                        mainTimer?.apply {
                            endTimeMillis = SystemClock.elapsedRealtime() + elapsedMillis
                            finished = false
                            handler.sendMessage(handler.obtainMessage(1))
                        }
                        retryTimer?.apply {
                            endTimeMillis = SystemClock.elapsedRealtime() + elapsedMillis
                            finished = false
                            handler.sendMessage(handler.obtainMessage(1))
                        }
                    }
                } else {
                    // Declining the requisites screen closes this activity with result code 1 and
                    // no data, and the timers are never resumed.
                    activity.finishWithResult(1, null)
                }
            }
        }
    }
}
