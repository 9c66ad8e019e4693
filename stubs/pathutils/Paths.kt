// Stand-in: Compose's Path.addPath(path, Offset.Zero) as R8 outlined it, under the invented name pathutils.appendPath:
// adds [other] to [path] (both androidx.compose.ui.graphics.k, the AndroidPath wrapper).
package pathutils

import androidx.compose.ui.graphics.k

fun appendPath(path: k, other: k) {
    path.path.addPath(other.path)
}
