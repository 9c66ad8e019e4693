// Stand-in: Compose's Arrangement under the minified name A.i_2: c is Arrangement.Top.
package A

import androidx.compose.foundation.layout.Arrangement

object i_2 {
    @JvmField
    val c: Arrangement.Vertical = Arrangement.Top
}
