// Stand-in: androidx.core's WindowInsetsAnimationCompat.BoundsCompat helpers under the minified name
// androidx.core.view.Y_2: f the lower bound and e the upper bound of platform animation bounds, as Insets.
package androidx.core.view

import android.view.WindowInsetsAnimation
import androidx.core.graphics.Insets

object Y_2 {
    @JvmStatic
    fun f(bounds: WindowInsetsAnimation.Bounds): Insets = Insets.toCompatInsets(bounds.lowerBound)

    @JvmStatic
    fun e(bounds: WindowInsetsAnimation.Bounds): Insets = Insets.toCompatInsets(bounds.upperBound)
}
