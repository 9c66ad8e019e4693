/*
 * Describes a divider list item whose only data are three margins, written onto the item view's
 * RecyclerView layout params on every bind. Both e and u route into bindHolder. The chained
 * setters call onMutation before each write. equals and hashCode cover all three margins, so
 * dividers with the same margins compare equal.
 */
package app.models

import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewHolder
import com.airbnb.epoxy.A_2
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.v_2
import com.airbnb.epoxy.w_2

class DividerModel : w_2<DividerHolder>(), A_2<DividerHolder> {
    @JvmField
    var marginCorner = 0
    @JvmField
    var marginTop = 0
    @JvmField
    var marginBottom = 0

    override fun c(r: EpoxyController) {
        super.c(r)
        d(r)
    }

    override fun s(`object`: DividerHolder) {
        `object` as DividerHolder
    }

    override fun v(): DividerHolder {
        return DividerHolder()
    }

    override fun e(o: DividerHolder) {
        bindHolder(o as DividerHolder)
    }

    fun bindHolder(holder: DividerHolder) {
        holder.view.apply {
            // The cast requires the view to carry RecyclerView.LayoutParams, and any other or
            // missing params make it throw; the margins are then written into that params object
            // in place.
            val layout = layoutParams as RecyclerView.LayoutParams
            // marginCorner drives both start and end, so marginCorner(16) insets the divider by 16
            // on each side.
            layout.marginStart = marginCorner
            layout.marginEnd = marginCorner
            layout.topMargin = marginTop
            layout.bottomMargin = marginBottom
        }
    }

    override fun a(i: Int, o: DividerHolder) {
        o as DividerHolder
        t(i, "The model was changed during the bind call.")
    }

    override fun b(i: Int, o: DividerHolder) {
        o as DividerHolder
        t(i, "The model was changed between being added to the controller and being bound.")
    }

    override fun toString(): String {
        return "DividerModel_{marginCorner=" + marginCorner + ", marginTop=" + marginTop + ", marginBottom=" + marginBottom + "}" + super.toString()
    }

    override fun u(c: DividerHolder) {
        bindHolder(c as DividerHolder)
    }

    override fun equals(o: Any?): Boolean {
        if (o === this) return true
        if (o !is DividerModel) return false
        if (!super.equals(o)) return false
        if (marginCorner != o.marginCorner) return false
        if (marginTop != o.marginTop) return false
        return marginBottom == o.marginBottom
    }

    override fun hashCode(): Int {
        // Worked example: with a base hash h and margins 8, 4, 0 this gives h*28629151+8, then 31
        // times that plus 4, then 31 times that plus 0, and Int arithmetic wraps on overflow.
        var result = super.hashCode() * 28629151 + marginCorner
        result = 31 * result + marginTop
        result = 31 * result + marginBottom
        return result
    }

    override fun i(): Int = 2131558501

    override fun l(l: Long): v_2<DividerHolder> {
        super.l(l)
        return this
    }

    // The chained attribute setters the payment-choice and buy-responds lists call (the generated model's setters).
    override fun id(key: CharSequence?): DividerModel {
        super.id(key)
        return this
    }

    /**
     * Each setter calls onMutation before writing its field and returns this, so calls chain as
     * marginCorner(16).marginTop(8).
     */
    fun marginCorner(marginCorner: Int): DividerModel {
        onMutation()
        this.marginCorner = marginCorner
        return this
    }

    fun marginTop(marginTop: Int): DividerModel {
        onMutation()
        this.marginTop = marginTop
        return this
    }

    fun marginBottom(marginBottom: Int): DividerModel {
        onMutation()
        this.marginBottom = marginBottom
        return this
    }
}
