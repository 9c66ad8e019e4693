package app.complain

import android.view.ViewParent
import by.dorrinix.sm.R
import complain.ComplainTextChangeListener

/**
 * The model class the Epoxy processor generates for [ComplainExplainModel], written by hand: its holder and layout,
 * ids that keep the model's type, and the chained setters under the names the complaint list calls (the two
 * listeners are left out of equals and hashCode, as the model's DoNotHash asks).
 */
class ComplainExplainModel_ : ComplainExplainModel() {

    override fun createNewHolder(parent: ViewParent): ComplainViewHolder = ComplainViewHolder()

    override fun getDefaultLayout(): Int = R.layout.item_complain_explain

    override fun id(key: CharSequence?): ComplainExplainModel_ {
        super.id(key)
        return this
    }

    fun complainEnable(complainEnable: Boolean): ComplainExplainModel_ {
        onMutation()
        this.complainEnable = complainEnable
        return this
    }

    fun complain(complain: String?): ComplainExplainModel_ {
        onMutation()
        this.complain = complain
        return this
    }

    fun onComplainSendListener(listener: ((String) -> Unit)?): ComplainExplainModel_ {
        onMutation()
        this.onComplainSendListener = listener
        return this
    }

    fun onComplainTextChangeListener(listener: ComplainTextChangeListener?): ComplainExplainModel_ {
        onMutation()
        this.onComplainTextChangeListener = listener
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ComplainExplainModel_ || !super.equals(other)) return false
        return complainEnable == other.complainEnable && complain == other.complain
    }

    override fun hashCode(): Int = 31 * (31 * super.hashCode() + (if (complainEnable) 1 else 0)) + (complain?.hashCode() ?: 0)
}
