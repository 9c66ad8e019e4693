package status

import app.ui.executor.ExecutorAboutHolder
import app.ui.executor.ExecutorAboutModel

/**
 * The executor's about text reports that it was expanded (kind 1: [target] is the row's holder, [model] its model):
 * the model's expandedListener hears a click on the text, so the profile keeps the text open.
 */
class ExpandedChangeListener(private val kind: Int, private val target: Any?, private val model: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            1 -> {
                val holder = target as ExecutorAboutHolder
                (model as ExecutorAboutModel).expandedListener?.onClick(holder.userAbout)
            }
            else -> throw IllegalArgumentException("ExpandedChangeListener kind $kind")
        }
        return Unit
    }
}
