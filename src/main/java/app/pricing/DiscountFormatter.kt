/*
 * Turns a response count and a total amount into a DiscountModel and hands it, with the animate
 * flag, to the listener. render scans the discount tiers for the rate already earned and the first
 * tier not yet reached. It then builds a styled header (count, discounted price, struck-through
 * original), a "-N%" badge with a tier-dependent background, and a hint about the next tier.
 * Callers set discounts and listener before rendering. The scan gives sensible results only when
 * tiers are ordered by ascending qty. With no listener, the model is built and dropped.
 */
package app.pricing

import android.content.Context
import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.TypedValue
import app.di.DispatchFunction
import by.dorrinix.core.utils.getPluralString
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.task_respond.Discount
import by.dorrinix.sm.ui.CustomTypefaceSpan

class DiscountFormatter(val context: Context) {

    /**
     * Scanned in list order by render, and a tier's position also picks the badge background.
     */
    var discounts: List<Discount> = emptyList()
    var listener: DispatchFunction? = null

    /**
     * Both typefaces load on first use, which happens only when there is at least one response.
     */
    private val regularTypeface by lazy { loadTypeface(context, "sans-serif") }
    private val mediumTypeface by lazy { loadTypeface(context, "sans-serif-medium") }

    @Suppress("NAME_SHADOWING")
    fun render(totalAmount: Float, numOfResponds: Int, animate: Boolean) {
        val model = DiscountModel(
                headerText = SpannedString(""),
                nextLevelDiscountText = "",
                discountBackground = null,
                discountText = SpannableStringBuilder(),
                totalAmount = totalAmount,
                discountedAmount = 0f,
                numOfResponds = numOfResponds
        )

        var level: Discount? = null
        var discount = 0

        // first level not reached yet, and the discount of the last reached one
        for (dsc in discounts) {
            // Example: tiers 3/5%, 5/10% and 10/15% with 6 responses leave discount at 10 and
            // level at the 10/15% tier. With 0 responses, discount stays 0 and level is the first
            // tier.
            if (dsc.qty > numOfResponds) {
                if (level == null) {
                    level = dsc
                }
            } else {
                discount = dsc.discount
            }
        }

        val context = context

        // With no responses, the header is plain text, discountText stays empty and
        // discountBackground stays null, as set in the initial model.
        if (numOfResponds == 0) {
            model.headerText = SpannedString(context.getString(R.string.available_to_all))
            if (level != null) {
                model.nextLevelDiscountText = buildDiscountLabel(level.qty - numOfResponds, level.discount)
            }
        } else {
            val sb = SpannableStringBuilder()
            val color = context.getColor(R.color.md_theme_light_secondary)
            val spanColor = ForegroundColorSpan(color)

            var start = sb.length
            // sb is still empty, so the secondary color starts at offset 0 and covers the count
            // and the discounted price.
            val colorStart = start
            val numOfRespondsText = getPluralString(context, numOfResponds, by.dorrinix.sm.R.string.response, by.dorrinix.sm.R.string.response_few, by.dorrinix.sm.R.string.response_many)
            run {
                val typeface = mediumTypeface
                val span = CustomTypefaceSpan(typeface)
                start = sb.length
                sb.append(numOfRespondsText)
                sb.append(" • ")
                sb.setSpan(span, start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            // Tracks the header length built so far: the count text plus the three characters of "
            // • ", plus the price and an optional space. It ends up as the start offset of the
            // original price. Example: an 11-character count gives 14; adding an 8-character price
            // and a space gives 23.
            var textSize = numOfRespondsText.length + 3
            run {
                val typeface = regularTypeface
                val span = CustomTypefaceSpan(typeface)
                start = sb.length
                if (discount == 0) {
                    // Formats to two decimals using the default locale, then forces a comma as the
                    // separator.
                    val price = context.getString(by.dorrinix.sm.R.string.currency_byn, String.format("%.2f", totalAmount).replace('.', ','))
                    model.discountedAmount = totalAmount
                    sb.append(price)
                    textSize += price.length
                } else {
                    // Example: total 20.0 with discount 10 gives 20 - 2 = 18.0, shown as "18,00".
                    val discountedAmount = totalAmount - (totalAmount * discount / 100)
                    val price = context.getString(by.dorrinix.sm.R.string.currency_byn, String.format("%.2f", discountedAmount).replace('.', ','))
                    model.discountedAmount = discountedAmount
                    sb.append(price)
                    sb.append(" ")
                    textSize += price.length + 1
                }
                sb.setSpan(span, start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                sb.setSpan(spanColor, colorStart, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            if (discount > 0) {
                val color = context.getColor(R.color.md_theme_light_onSurfaceVariant)
                run {
                    val spanColor = ForegroundColorSpan(color)
                    start = sb.length
                    val typeface = regularTypeface
                    val span = CustomTypefaceSpan(typeface)
                    start = sb.length
                    val price = context.getString(by.dorrinix.sm.R.string.currency_byn, String.format("%.2f", totalAmount).replace('.', ','))
                    sb.append(price)
                    // The 12sp size is converted with the system display metrics, not the
                    // context's.
                    val spanTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, Resources.getSystem().displayMetrics).toInt()

                    // textSize equals sb's length just before this append, so the strikethrough
                    // and the smaller size cover exactly the original price.
                    sb.setSpan(StrikethroughSpan(), textSize, textSize + price.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sb.setSpan(AbsoluteSizeSpan(spanTextSize), textSize, textSize + price.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sb.setSpan(span, start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    sb.setSpan(spanColor, start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            run {
                val spanTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, Resources.getSystem().displayMetrics).toInt()
                val span = AbsoluteSizeSpan(spanTextSize)
                start = 0
                // The 16sp size covers everything before the original price, so the struck-through
                // part keeps its 12sp.
                sb.setSpan(span, start, textSize, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            model.headerText = SpannedString(sb)

            if (discount > 0) {
                val discountText = "-$discount%"
                val label = SpannableStringBuilder(discountText)
                // Only the trailing "%" is shrunk to 10sp; for "-10%", the span covers offsets 3
                // to 4.
                start = discountText.length - 1
                val end = discountText.length
                val min = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, Resources.getSystem().displayMetrics).toInt()
                label.setSpan(AbsoluteSizeSpan(min), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                model.discountText = label
                // The first tier whose rate equals the earned discount picks the background.
                // Position 0 gives ic_discount_1, position 1 gives ic_discount_2, and any later
                // position gives ic_discount_3.
                val drawable = when (discounts.indexOfFirst { it.discount == discount }) {
                    0 -> context.getDrawable(R.drawable.ic_discount_1)!!
                    1 -> context.getDrawable(R.drawable.ic_discount_2)!!
                    else -> context.getDrawable(R.drawable.ic_discount_3)!!
                }
                model.discountBackground = drawable
            } else {
                model.discountBackground = null
            }

            if (level != null) {
                // Passes the number of responses still missing, for example 10 - 6 = 4. Once every
                // tier is reached, the max-discount text is shown instead.
                val text = buildDiscountLabel(level.qty - numOfResponds, level.discount)
                model.nextLevelDiscountText = text
            } else {
                model.nextLevelDiscountText = context.getString(by.dorrinix.sm.R.string.discount_max, "$discount%")
            }
        }
        listener?.invoke(model, animate)
    }

    /**
     * Joins a pluralized phrase for the count with the formatted discount description; the count
     * appears in both parts.
     */
    fun buildDiscountLabel(numOfResponds: Int, discount: Int): String {
        val respondsToJoin = getPluralString(context, numOfResponds, by.dorrinix.sm.R.string.response_to_join, by.dorrinix.sm.R.string.response_to_join_few, by.dorrinix.sm.R.string.response_to_join_many)
        return "$respondsToJoin ${context.getString(by.dorrinix.sm.R.string.discount_desc, numOfResponds, "$discount%")}"
    }
}
