/*
 * headerResId is the model's only attribute: its setter calls onMutation before it writes, and
 * equals and hashCode include it, so Epoxy's diff treats a new value as a changed row to rebind.
 */
package app.belsaria

import android.view.ViewParent

/** What Epoxy's processor makes of [RespondHeaderModel]: the holder and chained setters. */
class RespondHeaderModel_ : RespondHeaderModel() {

    override fun createNewHolder(parent: ViewParent): RespondHeaderHolder = RespondHeaderHolder()

    override fun id(vararg ids: Number?): RespondHeaderModel_ = apply { super.id(*ids) }

    fun headerResId(headerResId: Int): RespondHeaderModel_ = apply {
        onMutation()
        this.headerResId = headerResId
    }

    override fun equals(other: Any?): Boolean =
        other is RespondHeaderModel_ && super.equals(other) && headerResId == other.headerResId

    override fun hashCode(): Int = 31 * super.hashCode() + headerResId
}
