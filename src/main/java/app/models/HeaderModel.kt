/*
 * Describes a header list item that shows one string resource. The id in text is passed to setText
 * whenever e or u runs. Beyond the base class, that id alone decides equals and hashCode, so two
 * headers with the same resource compare equal.
 */
package app.models

import app.base.BaseViewHolder
import com.airbnb.epoxy.A_2
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.v_2
import com.airbnb.epoxy.w_2

class HeaderModel : w_2<HeaderHolder>(), A_2<HeaderHolder> {

    @JvmField
    var text = 0

    override fun i(): Int = 2131558522

    override fun s(holder: HeaderHolder) {
        holder as HeaderHolder

    }

    override fun v(): HeaderHolder {
        return HeaderHolder()
    }

    override fun e(o: HeaderHolder) {
        (o as HeaderHolder).header.setText(text)
    }

    override fun c(r: EpoxyController) {
        super.c(r)
        d(r)
    }

    override fun a(i: Int, o: HeaderHolder) {
        o as HeaderHolder
        t(i, "The model was changed during the bind call.")
    }

    override fun b(i: Int, o: HeaderHolder) {
        o as HeaderHolder
        t(i, "The model was changed between being added to the controller and being bound.")
    }

    override fun toString(): String {
        return "HeaderModel_{text=" + text + "}" + super.toString()
    }

    override fun u(c: HeaderHolder) {
        (c as HeaderHolder).header.setText(text)
    }

    override fun equals(o: Any?): Boolean {
        if (o === this) return true
        if (o !is HeaderModel) return false
        if (!super.equals(o)) return false
        if (text != o.text) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is the base hash times 28629151 plus the resource id, so a base hash of 2 and
        // text 5 give 57258307.
        var result = super.hashCode() * 28629151
        result = result + text
        return result
    }

    /** The id (a key) and the title's string resource, as the task list's controller chains them. */
    override fun id(key: CharSequence?): HeaderModel {
        super.id(key)
        return this
    }

    /**
     * Writes the same field as text and returns this for chaining, but without the onMutation call
     * that text makes.
     */
    fun title(textRes: Int): HeaderModel {
        text = textRes
        return this
    }

    override fun l(l: Long): v_2<HeaderHolder> {
        super.l(l)
        return this
    }

    // The chained attribute setters the payment-choice list calls (the generated model's setters).
    fun text(text: Int): HeaderModel {
        onMutation()
        this.text = text
        return this
    }
}
