// Stand-in: Coil 3's ViewTarget under its minified name X6.a_2; b is its view.
package X6

import android.view.View
import coil3.target.ViewTarget

interface a_2 : ViewTarget<View> {
    val b: View
        get() = view
}
