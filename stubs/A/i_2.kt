// Stand-in: Compose's Arrangement under the minified name A.i_2: b is Arrangement.End, c Arrangement.Top, f
// Arrangement.SpaceEvenly, e Arrangement.Center.
package A

import androidx.compose.foundation.layout.Arrangement

object i_2 {
    @JvmField
    val c: Arrangement.Vertical = Arrangement.Top

    @JvmField
    val b: Arrangement.Horizontal = Arrangement.End

    @JvmField
    val f: Arrangement.HorizontalOrVertical = Arrangement.SpaceEvenly

    @JvmField
    val e: Arrangement.HorizontalOrVertical = Arrangement.Center
}
