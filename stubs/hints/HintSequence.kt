// Stand-in: TapTargetView's TapTargetSequence under the word-package name hints.HintSequence, with the fields its
// callers set (the targets' queue, continueOnCancel, considerOuterCircleCanceled, the listener, started);
// showNext() hands them to the library's sequence and starts it.
package hints

import android.app.Activity
import com.getkeepsafe.taptargetview.TapTargetSequence
import java.util.LinkedList

class HintSequence(private val activity: Activity) {
    @JvmField
    val targets: LinkedList<HintTarget> = LinkedList()

    @JvmField
    var continueOnCancel = false

    @JvmField
    var considerOuterCircleCanceled = false

    @JvmField
    var listener: TapTargetSequence.Listener? = null

    @JvmField
    var started = false

    fun showNext() {
        TapTargetSequence(activity)
            .targets(targets.map { it.target })
            .continueOnCancel(continueOnCancel)
            .considerOuterCircleCanceled(considerOuterCircleCanceled)
            .listener(listener)
            .start()
    }
}
