// Stand-in: Compose's PaddingValues(start, top, end, bottom) under the minified name A.Z_2 (the values in dp).
package A

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

class Z_2(start: Float, top: Float, end: Float, bottom: Float) :
    PaddingValues by PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
