// Stand-in for a minified library name: the shared number format of prices (whole units, groups of three split by a
// space) under the invented name pricing.PriceFormat.
package pricing

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object PriceFormat {
    @JvmField
    val numberFormat: DecimalFormat = DecimalFormat("#,##0", DecimalFormatSymbols(Locale.ROOT).apply { groupingSeparator = ' ' })
}
