/*
 * An Epoxy item model for a become-executor entry keeps a string resource id and an optional
 * PremiumClickListener. Its bind writes the text into the holder's view and attaches a
 * ClickDispatcher of type 0, which forwards the click to the listener's onBecomeClick. Equality
 * and hashCode cover the text and whether a listener is set.
 */
package app.profile.status

import android.widget.TextView
import com.airbnb.epoxy.A_2
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.r_2
import com.airbnb.epoxy.v_2
import com.airbnb.epoxy.w_2

class BecomeExecutorModel : w_2<BecomeExecutorHolder>(), A_2<BecomeExecutorHolder> {

    @JvmField
    var text: Int = 0

    @JvmField
    var onBecomeClickListener: PremiumClickListener? = null

    override fun a(i: Int, holder: BecomeExecutorHolder) {
        t(i, "The model was changed during the bind call.")
    }

    override fun b(i: Int, holder: BecomeExecutorHolder) {
        t(i, "The model was changed between being added to the controller and being bound.")
    }

    override fun c(controller: EpoxyController) {
        super.c(controller)
        d(controller)
    }

    override fun e(holder: BecomeExecutorHolder) {
        bind(holder)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is BecomeExecutorModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (text != other.text) {
            return false
        }
        // Only the presence of a listener counts, so two models with different listeners but the
        // same text are equal.
        return (onBecomeClickListener == null) == (other.onBecomeClickListener == null)
    }

    override fun hashCode(): Int {
        return (super.hashCode() * 28629151 + text) * 31 + if (onBecomeClickListener != null) 1 else 0
    }

    // Layout resource of the item.
    override fun i(): Int {
        return 2131558635
    }

    override fun l(id: Long): v_2<BecomeExecutorHolder> {
        super.l(id)
        return this
    }

    override fun s(holder: BecomeExecutorHolder) {
    }

    override fun toString(): String {
        return "BecomeExecutorModel_{text=" + text + ", onBecomeClickListener=" + onBecomeClickListener + "}" + super.toString()
    }

    override fun u(holder: BecomeExecutorHolder) {
        bind(holder)
    }

    override fun v(): BecomeExecutorHolder {
        return BecomeExecutorHolder()
    }

    override fun bind(holder: BecomeExecutorHolder) {
        if (holder.view is TextView) {
            (holder.view as TextView).setText(text)
        }
        // The dispatcher reads onBecomeClickListener when clicked, not now, so a listener set
        // after binding is still used.
        holder.view.setOnClickListener(ClickDispatcher(0, this))
    }

}
