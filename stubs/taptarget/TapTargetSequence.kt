// Stand-in for a minified library name: TapTargetView's TapTargetSequence under the word package taptarget: shows its
// targets one after another over the activity and tells a listener each step, the end or a cancel. It hands the work
// to the real library's sequence.
package taptarget

import android.app.Activity

class TapTargetSequence(activity: Activity) {

    interface Listener {
        fun onSequenceFinish()

        fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean)

        fun onSequenceCanceled(lastTarget: TapTarget)
    }

    private val sequence = com.getkeepsafe.taptargetview.TapTargetSequence(activity)
    private val targets = ArrayList<TapTarget>()

    fun targets(vararg targets: TapTarget): TapTargetSequence {
        this.targets.clear()
        this.targets.addAll(targets)
        sequence.targets(targets.map { it.target })
        return this
    }

    /** Whether a cancelled target ends the sequence (false) or moves on to the next one. */
    fun setCancelable(cancelable: Boolean): TapTargetSequence {
        sequence.considerOuterCircleCanceled(cancelable)
        return this
    }

    /** Whether each target's view is tinted. */
    fun setTintTarget(tint: Boolean): TapTargetSequence {
        targets.forEach { it.target.tintTarget(tint) }
        return this
    }

    fun listener(listener: Listener): TapTargetSequence {
        sequence.listener(object : com.getkeepsafe.taptargetview.TapTargetSequence.Listener {
            override fun onSequenceFinish() = listener.onSequenceFinish()

            override fun onSequenceStep(lastTarget: com.getkeepsafe.taptargetview.TapTarget, targetClicked: Boolean) =
                listener.onSequenceStep(find(lastTarget), targetClicked)

            override fun onSequenceCanceled(lastTarget: com.getkeepsafe.taptargetview.TapTarget) =
                listener.onSequenceCanceled(find(lastTarget))
        })
        return this
    }

    /** Starts the sequence; with no targets there is nothing to show and the listener hears the end at once. */
    fun showOrSkip() {
        sequence.start()
    }

    private fun find(target: com.getkeepsafe.taptargetview.TapTarget): TapTarget = targets.first { it.target === target }
}
