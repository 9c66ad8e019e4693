package app.models

import android.view.ViewParent
import com.airbnb.epoxy.OnModelClickListener
import by.dorrinix.payment.feature.payment.controller.PaymentChoose

/**
 * The model class the Epoxy processor generates for [CardNewModel], written by hand: its holder, an id that keeps
 * the model's type, and the chained attribute setters the payment-choice list calls.
 */
class CardNewModel_ : CardNewModel() {

    override fun createNewHolder(parent: ViewParent): CardNewHolder = CardNewHolder()

    override fun id(key: CharSequence?): CardNewModel_ {
        super.id(key)
        return this
    }

    fun title(title: Int?): CardNewModel_ {
        onMutation()
        this.title = title
        return this
    }

    fun paymentChoose(paymentChoose: PaymentChoose?): CardNewModel_ {
        onMutation()
        this.paymentChoose = paymentChoose
        return this
    }

    fun cardData(cardData: CardNewData?): CardNewModel_ {
        onMutation()
        this.cardData = cardData
        return this
    }

    fun showInfo(showInfo: Boolean): CardNewModel_ {
        onMutation()
        this.showInfo = showInfo
        return this
    }

    fun listener(listener: NewCardListener?): CardNewModel_ {
        onMutation()
        this.listener = listener
        return this
    }

    /** The click the list gives the row (Epoxy's model click listener), run after the row's own choice. */
    private var clickListener: OnModelClickListener<CardNewModel_, CardNewHolder>? = null

    fun listener(clickListener: OnModelClickListener<CardNewModel_, CardNewHolder>?): CardNewModel_ {
        onMutation()
        this.clickListener = clickListener
        return this
    }

    override fun bind(holder: CardNewHolder) {
        super.bind(holder)
        val click = clickListener ?: return
        for ((kind, view) in listOf(holder.cardLayout, holder.checkButton).withIndex()) {
            val choose = NewCardClickListener(holder, listener, kind)
            view.setOnClickListener { clicked ->
                choose.onClick(clicked)
                click.onClick(this, holder, clicked, -1)
            }
        }
    }
}
