package app.belsaria.epoxy

import android.view.ViewParent
import footer.FooterState

/**
 * The model class the Epoxy processor generates for [ErrorOrProgressModel], written by hand: the holder it
 * creates, ids that keep the model's type, and the chained attribute setters under the names the controllers call.
 */
class ErrorOrProgressModel_ : ErrorOrProgressModel() {

    override fun createNewHolder(parent: ViewParent): ErrorOrProgressHolder = ErrorOrProgressHolder()

    override fun id(id: Long): ErrorOrProgressModel_ {
        super.id(id)
        return this
    }

    override fun id(key: CharSequence?): ErrorOrProgressModel_ {
        super.id(key)
        return this
    }

    @JvmName("chainError")
    fun setError(error: FooterState?): ErrorOrProgressModel_ {
        onMutation()
        this.error = error
        return this
    }

    /** The same attribute as [setError], under the other names the controllers use. */
    fun state(error: FooterState?): ErrorOrProgressModel_ = setError(error)

    fun errorOrProgress(error: FooterState?): ErrorOrProgressModel_ = setError(error)

    @JvmName("chainOnFooterClickListener")
    fun setOnFooterClickListener(listener: FooterClickListener): ErrorOrProgressModel_ {
        onMutation()
        this.onFooterClickListener = listener
        return this
    }

    fun onFooterClickListener(listener: FooterClickListener): ErrorOrProgressModel_ = setOnFooterClickListener(listener)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ErrorOrProgressModel_ || !super.equals(other)) return false
        return error == other.error
    }

    override fun hashCode(): Int = 31 * super.hashCode() + (error?.hashCode() ?: 0)
}
