// Stand-in: androidx.transition's TransitionManager under the minified name M1.u_2; a(root, transition) animates the
// next layout change of root (beginDelayedTransition; a null transition is the default AutoTransition).
package M1

import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionManager

object u_2 {
    @JvmStatic
    fun a(sceneRoot: ViewGroup, transition: Transition?) = TransitionManager.beginDelayedTransition(sceneRoot, transition)
}
