/*
 * Base ReportSender whose lifecycle callbacks do nothing by default, so subclasses override only
 * the ones they need. startTransition and endTransition are final and forward to onStart and
 * onEnd.
 */
package app.transition

abstract class TransitionAdapter : ReportSender {

    final override fun startTransition(transition: ReportItem) {
        onStart(transition)
    }

    override fun onStart(transition: ReportItem) {
    }

    override fun onResume(transition: ReportItem) {
    }

    override fun onCancel(transition: ReportItem) {
    }

    final override fun endTransition(transition: ReportItem) {
        onEnd(transition)
    }

    override fun onEnd(transition: ReportItem) {
    }

    override fun onPause(transition: ReportItem) {
    }

}
