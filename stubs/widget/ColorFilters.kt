// Stand-in: the colour-filter factory of androidx.core (BlendModeColorFilterCompat / PorterDuffColorFilter) under the
// word name widget.ColorFilters: porterDuffFilter is a PorterDuffColorFilter of the colour and mode.
package widget

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

object ColorFilters {
    @JvmStatic
    fun porterDuffFilter(color: Int, mode: PorterDuff.Mode): ColorFilter = PorterDuffColorFilter(color, mode)
}
