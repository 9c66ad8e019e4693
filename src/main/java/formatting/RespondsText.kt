package formatting

import android.content.Context
import by.dorrinix.sm.R

/**
 * A section's responds line on the buy-responds list: the responds left of the section's total ("3 of 10 responds
 * left"). The package [price] does not change the line (the row hides its buy controls when there is none).
 */
@Suppress("UNUSED_PARAMETER")
fun formatRespondsText(context: Context, count: Int, total: Int, price: Any?): CharSequence =
    context.getString(R.string.responds_left_of_total, count, total)
