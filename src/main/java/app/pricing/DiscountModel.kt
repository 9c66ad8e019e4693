/*
 * Mutable result of one render pass, holding header, badge and next-tier texts plus amounts,
 * filled by DiscountFormatter and passed to its listener.
 */
package app.pricing

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.SpannedString

data class DiscountModel(
        var headerText: SpannedString,
        var nextLevelDiscountText: String,
        var discountBackground: Drawable?,
        var discountText: SpannableStringBuilder,
        val totalAmount: Float,
        var discountedAmount: Float,
        val numOfResponds: Int
)
