// Stand-in: a helper of AndroidX transitions under the word-package name transitions.TransitionUtils:
// beginDelayedTransition starts an AutoTransition on the scene root with the listener added (the mask is R8's
// default-argument mask).
package transitions

import android.view.ViewGroup
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager

object TransitionUtils {
    @JvmStatic
    fun beginDelayedTransition(sceneRoot: ViewGroup, listener: Transition.TransitionListener?, @Suppress("UNUSED_PARAMETER") mask: Int) {
        val transition = AutoTransition()
        if (listener != null) transition.addListener(listener)
        TransitionManager.beginDelayedTransition(sceneRoot, transition)
    }
}
