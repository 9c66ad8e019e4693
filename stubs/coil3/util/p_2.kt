// Stand-in: Coil 3's bitmap constants under the minified name coil3.util.p_2: a is VALID_TRANSFORMATION_CONFIGS,
// the bitmap configs a transformation can take.
package coil3.util

import android.graphics.Bitmap
import android.os.Build

object p_2 {
    @JvmField
    val a: Array<Bitmap.Config> = if (Build.VERSION.SDK_INT >= 26) {
        arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
    } else {
        arrayOf(Bitmap.Config.ARGB_8888)
    }
}
