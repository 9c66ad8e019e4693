package app.soltarix

import android.view.ViewParent
import app.quanebex.QuaneBexCategory
import listener.BuyRespondsListener

/**
 * What Epoxy's processor makes of [QuaneBexSingleModel]: the holder and chained setters; listener sets
 * quaneBexSingleItemListener, which is left out of equals and hashCode (DoNotHash).
 */
class QuaneBexSingleModel_ : QuaneBexSingleModel() {

    override fun createNewHolder(parent: ViewParent): QuaneBexSingleHolder = QuaneBexSingleHolder()

    override fun id(key: CharSequence?): QuaneBexSingleModel_ = apply { super.id(key) }

    fun selectedCategory(selectedCategory: QuaneBexCategory): QuaneBexSingleModel_ = apply {
        onMutation()
        this.selectedCategory = selectedCategory
    }

    fun listener(listener: BuyRespondsListener?): QuaneBexSingleModel_ = apply {
        onMutation()
        this.quaneBexSingleItemListener = listener
    }

    override fun equals(other: Any?): Boolean =
        other is QuaneBexSingleModel_ && super.equals(other) && selectedCategory == other.selectedCategory

    override fun hashCode(): Int = 31 * super.hashCode() + selectedCategory.hashCode()
}
