package app.payment.view

import android.view.ViewParent
import com.airbnb.epoxy.OnModelClickListener

/**
 * The model class the Epoxy processor generates for [ButtonModel], written by hand: its holder, an id that keeps
 * the model's type, and the chained attribute setters the payment-choice list calls (`enabled` sets [enable]).
 */
class ButtonModel_ : ButtonModel() {

    override fun createNewHolder(parent: ViewParent): PayButtonHolder = PayButtonHolder()

    override fun id(key: CharSequence?): ButtonModel_ {
        super.id(key)
        return this
    }

    fun enabled(enabled: Boolean): ButtonModel_ {
        onMutation()
        this.enable = enabled
        return this
    }

    fun text(text: Int): ButtonModel_ {
        onMutation()
        this.text = text
        return this
    }

    /** The click the list gives the button (Epoxy's model click listener), run in place of [listener]'s. */
    private var clickListener: OnModelClickListener<ButtonModel_, PayButtonHolder>? = null

    fun listener(clickListener: OnModelClickListener<ButtonModel_, PayButtonHolder>?): ButtonModel_ {
        onMutation()
        this.clickListener = clickListener
        return this
    }

    override fun bind(holder: PayButtonHolder) {
        super.bind(holder)
        val click = clickListener ?: return
        holder.payButton.setOnClickListener { view -> click.onClick(this, holder, view, -1) }
    }
}
