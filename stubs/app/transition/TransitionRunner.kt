// Stand-in for a minified library name: androidx.transition's TransitionManager.beginDelayedTransition under the
// name app.transition.TransitionRunner.run.
package app.transition

import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionManager

object TransitionRunner {
    /** Animates the parent's next layout change with the transition. */
    @JvmStatic
    fun run(parent: ViewGroup, transition: Transition?) {
        TransitionManager.beginDelayedTransition(parent, transition)
    }
}
