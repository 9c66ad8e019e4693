package typography

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** The design system's text sizes. */
enum class FontSize(val size: TextUnit) {
    XS(12.sp),
    SM(14.sp),
    MD(16.sp),
    LG(18.sp),
    XL(20.sp),
    XL2(24.sp),
}

/** The design system's line heights, in sp. */
enum class LineHeight(val value: Int) {
    XS(16),
    SM(20),
    MD(22),
    LG(24),
    XL(28),
}
