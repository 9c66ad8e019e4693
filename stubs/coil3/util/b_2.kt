// Stand-in: Coil 3's bitmap helpers under the minified name coil3.util.b_2: b(config) is isHardware (a HARDWARE
// bitmap config, which exists from API 26).
package coil3.util

import android.graphics.Bitmap
import android.os.Build

object b_2 {
    @JvmStatic
    fun b(config: Bitmap.Config?): Boolean = Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE
}
