// Stand-in for a minified library name: androidx.transition's Transition.TransitionListener under the name
// app.transition.ReportSender, its callbacks under the names TransitionAdapter overrides (startTransition and
// endTransition are the callbacks that also carry the reverse flag).
package app.transition

import androidx.transition.Transition

interface ReportSender : Transition.TransitionListener {
    fun startTransition(transition: ReportItem)

    fun onStart(transition: ReportItem)

    fun onResume(transition: ReportItem)

    fun onCancel(transition: ReportItem)

    fun endTransition(transition: ReportItem)

    fun onEnd(transition: ReportItem)

    fun onPause(transition: ReportItem)

    override fun onTransitionStart(transition: Transition, isReverse: Boolean) = startTransition(transition)

    override fun onTransitionStart(transition: Transition) = onStart(transition)

    override fun onTransitionEnd(transition: Transition, isReverse: Boolean) = endTransition(transition)

    override fun onTransitionEnd(transition: Transition) = onEnd(transition)

    override fun onTransitionCancel(transition: Transition) = onCancel(transition)

    override fun onTransitionPause(transition: Transition) = onPause(transition)

    override fun onTransitionResume(transition: Transition) = onResume(transition)
}
