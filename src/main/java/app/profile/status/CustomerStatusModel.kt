/*
 * Binds a profile's verification status into three text views of a ProfileStatusHolder for an
 * Epoxy list item. The caller sets statusInfoProfile before binding; the overrides e and u both
 * delegate to bindViews, which picks one string per view from the status. bindViews throws for a
 * missing profile or for any status other than VERIFIED, REJECTED or NOT_VERIFIED. equals and
 * hashCode add statusInfoProfile to the base model's own comparison, so replacing the profile with
 * different data makes the model compare unequal.
 */
package app.profile.status

import by.dorrinix.sm.core.backend.entity.services.profile.ProfileStatus
import by.dorrinix.sm.core.backend.entity.services.profile.StatusInfoProfile
import links.TextLinkHelper
import by.dorrinix.sm.R

import android.text.method.LinkMovementMethod

import com.airbnb.epoxy.A_2
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.v_2
import com.airbnb.epoxy.w_2

import kotlin.reflect.jvm.internal.impl.types.j0_2

class CustomerStatusModel : w_2<ProfileStatusHolder>(),
    A_2<ProfileStatusHolder> {
    /**
     * Must be set before binding: a null value reaches the else branches in bindViews and throws
     * IllegalArgumentException whose message ends in null.
     */
    var statusInfoProfile: StatusInfoProfile? = null

    override fun b(
        position: Int,
        holder: ProfileStatusHolder
    ) {
        t(position, "The model was changed between being added to the controller and being bound.")
    }

    override fun a(
        position: Int,
        holder: ProfileStatusHolder
    ) {
        t(position, "The model was changed during the bind call.")
    }

    override fun i(): Int = R.layout.item_dark_status_profile

    override fun c(controller: EpoxyController) {
        super.c(controller)
        d(controller)
    }

    override fun s(holder: ProfileStatusHolder) {
    }

    /**
     * Discards the base result and returns this model itself, keeping the concrete model type for
     * the caller.
     */
    override fun l(id: Long): v_2<ProfileStatusHolder> {
        super.l(id)
        return this
    }

    override fun toString(): String =
        "CustomerStatusModel_{statusInfoProfile=$statusInfoProfile}${super.toString()}"

    override fun e(holder: ProfileStatusHolder) {
        bindViews(holder)
    }

    override fun u(view: ProfileStatusHolder) {
        bindViews(view)
    }

    override fun v(): ProfileStatusHolder = ProfileStatusHolder()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CustomerStatusModel) return false
        if (!super.equals(other)) return false
        // Uses StatusInfoProfile.equals, so two models holding different but equal profile
        // instances still count as equal.
        if (statusInfoProfile != other.statusInfoProfile) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Mixes the profile's hash into the base hash, using 0 for a null profile; for example a
        // base hash of 1 with no profile gives 28629151, and larger products wrap silently as Int
        // overflow.
        result = 28629151 * result + if (statusInfoProfile != null) statusInfoProfile.hashCode() else 0
        return result
    }

    /**
     * VERIFIED and NOT_VERIFIED show the same single string in all three views, while REJECTED
     * uses a separate title, a reason produced by j0_2.m from the rejected text and the profile's
     * comment, and its own explanation text.
     */
    fun bindViews(holder: ProfileStatusHolder) {
        holder.profileStatus.setText(
            when (statusInfoProfile?.status) {
                ProfileStatus.VERIFIED -> holder.view.context.getString(R.string.profile_verified)
                ProfileStatus.REJECTED -> holder.view.context.getString(R.string.profile_rejected_title)
                ProfileStatus.NOT_VERIFIED -> holder.view.context.getString(R.string.profile_not_verified)
                else -> throw IllegalArgumentException("This status profile is not supported:${statusInfoProfile?.status?.name}")
            }
        )

        holder.profileStatusReason.setText(
            when (statusInfoProfile?.status) {
                ProfileStatus.VERIFIED -> holder.view.context.getString(R.string.profile_verified)
                // The comment is passed as is and may be null.
                ProfileStatus.REJECTED -> j0_2.m(
                    holder.view.context.getString(R.string.profile_rejected),
                    statusInfoProfile?.comment
                )
                ProfileStatus.NOT_VERIFIED -> holder.view.context.getString(R.string.profile_not_verified)
                else -> throw IllegalArgumentException("This status profile is not supported:${statusInfoProfile?.status?.name}")
            }
        )

        // Link taps in the explanation text are forwarded to holder.onLinkClick(url).
        TextLinkHelper.applyLink(
            holder.profileStatusExplain,
            when (statusInfoProfile?.status) {
                ProfileStatus.VERIFIED -> holder.view.context.getString(R.string.profile_verified)
                ProfileStatus.NOT_VERIFIED -> holder.view.context.getString(R.string.profile_not_verified)
                ProfileStatus.REJECTED -> holder.view.context.getString(R.string.profile_rejected_explain)
                else -> throw IllegalArgumentException(
                    "This status profile is not supported:${statusInfoProfile?.status?.name}"
                )
            },
            true
        ) { holder.onLinkClick(it) }

        // A TextView only dispatches taps to clickable link spans when it has LinkMovementMethod,
        // so this is set on every bind after applyLink to let taps in the explanation text reach
        // onLinkClick.
        holder.profileStatusExplain.movementMethod = LinkMovementMethod.getInstance()
    }
}
