package app.soltarix

import android.view.ViewParent
import app.pricing.DiscountModel
import by.dorrinix.sm.core.backend.entity.services.task_respond.Discount

/** What Epoxy's processor makes of [DiscountProgressModel]: the holder and chained setters. */
class DiscountProgressModel_ : DiscountProgressModel() {

    override fun createNewHolder(parent: ViewParent): DiscountProgressHolder = DiscountProgressHolder()

    override fun id(key: CharSequence?): DiscountProgressModel_ = apply { super.id(key) }

    fun discounts(discounts: List<Discount>): DiscountProgressModel_ = apply {
        onMutation()
        this.discounts = discounts
    }

    fun discountModel(discountModel: DiscountModel?): DiscountProgressModel_ = apply {
        onMutation()
        this.discountModel = discountModel
    }

    override fun equals(other: Any?): Boolean =
        other is DiscountProgressModel_ && super.equals(other) && discounts == other.discounts &&
            discountModel == other.discountModel

    override fun hashCode(): Int = 31 * (31 * super.hashCode() + discounts.hashCode()) + (discountModel?.hashCode() ?: 0)
}
