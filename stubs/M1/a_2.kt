// Stand-in: androidx.transition's AutoTransition under the minified name M1.a_2 (a subclass); L(duration) is
// setDuration.
package M1

import androidx.transition.AutoTransition
import androidx.transition.Transition

open class a_2 : AutoTransition() {
    fun L(duration: Long): Transition = setDuration(duration)
}
