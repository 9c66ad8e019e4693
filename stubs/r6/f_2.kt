// Stand-in for a minified helper (r6.f_2): a(root, transition, defaults) animates the next layout change of root
// through androidx.transition's TransitionManager; bit 2 of the defaults mask takes the default transition (null:
// TransitionManager's AutoTransition).
package r6

import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionManager

object f_2 {
    @JvmStatic
    fun a(sceneRoot: ViewGroup, transition: Transition?, defaults: Int) =
        TransitionManager.beginDelayedTransition(sceneRoot, if ((defaults and 2) != 0) null else transition)
}
