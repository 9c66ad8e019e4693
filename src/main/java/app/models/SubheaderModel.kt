/*
 * Describes a subheader list item that shows one string resource, passed to setText whenever e or
 * u runs. The public text field has no setter in this class. Beyond the base class, text alone
 * decides equals and hashCode.
 */
package app.models

import com.airbnb.epoxy.A_2
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.v_2
import com.airbnb.epoxy.w_2

class SubheaderModel : w_2<SubheaderHolder>(), A_2<SubheaderHolder> {

    /**
     * A string resource id passed to setText, 0 unless assigned.
     */
    @JvmField
    var text = 0

    override fun i(): Int = 2131558626

    override fun s(holder: SubheaderHolder) {
        holder as SubheaderHolder
    }

    override fun v(): SubheaderHolder {
        return SubheaderHolder()
    }

    override fun e(o: SubheaderHolder) {
        (o as SubheaderHolder).subheader.setText(text)
    }

    override fun c(r: EpoxyController) {
        super.c(r)
        d(r)
    }

    override fun a(i: Int, o: SubheaderHolder) {
        o as SubheaderHolder
        t(i, "The model was changed during the bind call.")
    }

    override fun b(i: Int, o: SubheaderHolder) {
        o as SubheaderHolder
        t(i, "The model was changed between being added to the controller and being bound.")
    }

    override fun toString(): String {
        return "SubheaderModel_{text=" + text + "}" + super.toString()
    }

    override fun u(c: SubheaderHolder) {
        (c as SubheaderHolder).subheader.setText(text)
    }

    override fun equals(o: Any?): Boolean {
        if (o === this) return true
        if (o !is SubheaderModel) return false
        if (!super.equals(o)) return false
        if (text != o.text) return false
        return true
    }

    override fun hashCode(): Int {
        // Same scheme as the header: the base hash times 28629151, plus the resource id.
        var result = super.hashCode() * 28629151
        result = result + text
        return result
    }

    override fun l(l: Long): v_2<SubheaderHolder> {
        super.l(l)
        return this
    }
}
