package callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.core.MultiTypeHolder

/**
 * The screens' activity-result callbacks R8 merged into one class (kind picks the callback, target is what it acts
 * on). Kind 21 is the SMS validation a MultiTypeHolder launches (launchSmsValidation): a validated user
 * (RESULT_OK) runs the holder's primary action again, any other answer its secondary one when it has one. No other
 * kind's body is known: the sign-in screens register kinds 5 and 6 but never launch them.
 */
class ResultCallback(private val kind: Int, private val target: Any?) : ActivityResultCallback<ActivityResult> {

    constructor(target: Any?, kind: Int) : this(kind, target)

    override fun onActivityResult(result: ActivityResult) = onResult(result)

    fun onResult(o: Any?) {
        when (kind) {
            21 -> {
                val holder = target as MultiTypeHolder
                val result = o as ActivityResult?
                if (result?.resultCode == Activity.RESULT_OK) {
                    (holder.primary as () -> Any?).invoke()
                } else {
                    (holder.secondary as (() -> Any?)?)?.invoke()
                }
            }
        }
    }
}
