package by.dorrinix.sm.feature.subscriptions

import android.app.Activity
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence

/**
 * The listener of a tutorial's hint sequence; kind 1 is the task screen's proposal tutorial (the proposal row, then
 * its button), whose steps, end and cancel need nothing further from the screen.
 */
class SequenceCallback(@JvmField val host: Activity, @JvmField val kind: Int) : TapTargetSequence.Listener {
    override fun onSequenceFinish() {}

    override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {}

    override fun onSequenceCanceled(lastTarget: TapTarget) {}
}
