/*
 * Binds a discount progress row. On every bind it sets the progress view's geometry and paints
 * from the system display density. Only when a DiscountModel is set does it fill the header,
 * next-level and discount texts, copy the discount list and response count into the progress view,
 * and request a redraw. Without a DiscountModel, the texts and progress keep whatever an earlier
 * bind left.
 */
package app.soltarix

import android.content.res.Resources
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.Typeface
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.task_respond.Discount
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.pricing.DiscountModel
import display.screenWidth
import extensions.setGone
import extensions.setVisible
import numbers.toRoundedInt

@EpoxyModelClass(layout = R.layout.item_discount_progress)
abstract class DiscountProgressModel : EpoxyModelWithHolder<DiscountProgressHolder>() {

    @EpoxyAttribute
    lateinit var discounts: List<Discount>

    @EpoxyAttribute
    var discountModel: DiscountModel? = null

    override fun bind(holder: DiscountProgressHolder) {
        super.bind(holder)

        val model = discounts
        val discountModel = discountModel

        holder.discountProgressView.apply {
            // 16dp in pixels; for example, density 2.0 gives an inset of 32.
            inset = toRoundedInt(16f * Resources.getSystem().displayMetrics.density).toFloat()
            // Screen width less 8dp; for example, a 1080 px screen at density 3 gives 1080 - 24 =
            // 1056.
            totalWidth = screenWidth(context) - toRoundedInt(Resources.getSystem().displayMetrics.density * 8f)
            // The gradient runs from 0 to totalWidth - inset across and 8dp down; CLAMP repeats
            // the edge colours beyond those bounds.
            backgroundPaint.shader = LinearGradient(
                /* x0 = */
                0f,
                /* y0 = */
                0f,
                /* x1 = */
                (totalWidth - inset).toFloat(),
                /* y1 = */
                toRoundedInt(8f * Resources.getSystem().displayMetrics.density).toFloat(),
                /* colors = */
                colors,
                /* positions = */
                null,
                /* tile = */
                Shader.TileMode.CLAMP
            )
            progressPaint.color = context.getColor(2131099712)

            bitmapBackgroundPaint.color = context.getColor(R.color.motor_discount_blue)

            // CLEAR makes anything drawn with shapePaint erase the pixels beneath it rather than
            // paint over them.
            shapePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

            labelPaint.apply {
                textSize = resources.getDimensionPixelSize(R.dimen.discount_text_size).toFloat()
                typeface = Typeface.SANS_SERIF
                textAlign = Paint.Align.LEFT
                color = Color.BLACK
                style = Paint.Style.FILL
            }
        }

        if (discountModel != null) {
            holder.priceView.text = discountModel.headerText
            holder.nextLevelDiscountView.text = discountModel.nextLevelDiscountText

            val discountBackground = discountModel.discountBackground
            // The discount label is visible only when a background exists; the background is then
            // assigned either way, so a null background also clears the old one.
            if (discountBackground != null) {
                holder.discountView.setVisible()
                holder.discountView.text = discountModel.discountText
            } else {
                holder.discountView.setGone()
            }

            holder.discountView.background = discountBackground

            holder.discountProgressView.apply {
                // Inside apply this is the view's own list: it is emptied and refilled with the
                // model's discounts, not replaced by the model's list.
                discounts.run {
                    clear()
                    addAll(model)
                }
            }
            holder.discountProgressView.progress = discountModel.numOfResponds
            // Invalidated so the next draw uses the new progress and discounts.
            holder.discountProgressView.invalidate()
        }
    }
}
