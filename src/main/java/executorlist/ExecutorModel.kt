/*
 * Describes one executor row for an Epoxy controller. The controller sets the executor, the viewer
 * profile and the listener through the chained setters. Binding copies these three into
 * ExecutorViewHolder, where the click handlers read them later, and then fills every view. The
 * executor's premium flag decides whether the portfolio strip, offer button, crown and related
 * views appear. equals and hashCode compare both profiles but only whether a listener is present,
 * so replacing one listener with another does not make the model differ.
 */
package executorlist

import androidx.core.view.isVisible
import app.avatar.LetterAvatarDrawable
import app.format.RegionSectionFormatter
import app.image.transform.CircleCropTransformation
import app.rating.RatingFormatter
import app.view.setGone
import app.view.setVisible
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.executor.ExecutorProfile
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import coil3.load
import coil3.request.placeholder
import coil3.request.transformations
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.A_2
import com.airbnb.epoxy.w_2
import ui.click.ClickHandler

class ExecutorModel : w_2<ExecutorViewHolder>(),
    A_2<ExecutorViewHolder> {
    /**
     * Must be set before binding, because bindModel unwraps it with !! and throws if it is still
     * null.
     */
    var executorProfile: ExecutorProfile? = null
    var profile: Profile? = null
    /**
     * Only whether this is null takes part in equals and hashCode.
     */
    var executorListener: ExecutorListener? = null

    /** The generated model's chained setters, under the names the executors list's controller calls. */
    fun executorProfile(executorProfile: ExecutorProfile): ExecutorModel {
        this.executorProfile = executorProfile
        return this
    }

    fun profile(profile: Profile?): ExecutorModel {
        this.profile = profile
        return this
    }

    fun executorListener(executorListener: ExecutorListener?): ExecutorModel {
        this.executorListener = executorListener
        return this
    }
    override fun a(position: Int, o: ExecutorViewHolder) {
        o as ExecutorViewHolder
        t(position, "The model was changed during the bind call.")
    }

    override fun b(position: Int, o: ExecutorViewHolder) {
        o as ExecutorViewHolder
        t(
            position,
            "The model was changed between being added to the controller and being bound."
        )
    }

    override fun addTo(controller: EpoxyController) {
        super.c(controller)
        addWithDebugValidation(controller)
    }

    override fun e(o: ExecutorViewHolder) {
        bindModel(o as ExecutorViewHolder)
    }

    fun bindModel(holder: ExecutorViewHolder) {
        val executorProfile = this.executorProfile!!
        val executorListener = this.executorListener
        val profile = this.profile
        // The holder keeps its own references because ExecutorClickListener and onOfferClick read
        // them at click time, not from the model.
        holder.executorProfile = executorProfile
        holder.listener = executorListener
        holder.profile = profile
        // A lone low surrogate stands in for the letter when there is no name
        val fallback = LetterAvatarDrawable(
            holder.executorProfile.id,
            (holder.executorProfile.displayName?.getOrNull(0) ?: '\uDC00')
        )
        // The letter avatar serves both as placeholder and as the image shown when the load fails.
        holder.avatar.load(holder.executorProfile.photoUrl) {
            transformations(CircleCropTransformation())
            placeholder(fallback)
            listener(onError = { _, _ -> holder.avatar.setImageDrawable(fallback) })
        }
        holder.executorName.text = holder.executorProfile.displayName
        val context = holder.itemView.context
        val sp = RegionSectionFormatter.formatSectionsSpanned(
            context,
            holder.executorProfile.sections,
            2
        )
        // The same spanned text is both shown and given to the click handler, so the handler works
        // on exactly what is displayed.
        holder.sections.setOnClickListener(ClickHandler(9, sp, holder))
        holder.sections.text = sp
        // A missing average becomes 0f and shows as "0,0". For example, 4.5f becomes "4.5" and
        // then "4,5" after the period is replaced.
        holder.ratingNumber.text = (holder.executorProfile.rating?.averageRate?:0f).toString().replace('.', ',')
        holder.ratingBar.rating = holder.executorProfile.rating?.averageRate?:0f
        // Recycled holders may still carry the previous executor's stats, so the text is cleared
        // explicitly when votes is null.
        if (holder.executorProfile.rating?.votes != null) {
            holder.executorStat.text = RatingFormatter.formatRating(
                holder.itemView.context,
                holder.executorProfile.rating?.votes,
                holder.executorProfile.completedTasks
            )
        } else {
            holder.executorStat.text = null
        }
        if (holder.isPremium) {
            // A premium executor with portfolio photos gets them loaded into the holder's adapter.
            // The adapter stays null until the holder's bindView has run.
            if (holder.executorProfile.portfolio.isNullOrEmpty().not()) {
                holder.portfolioList.setVisible()
                holder.adapter?.setPhotos(holder.executorProfile.portfolio)
            } else {
                // An empty or null portfolio clears the adapter's photos, so a recycled holder
                // does not show the previous executor's pictures.
                holder.adapter?.run {
                    photos.clear()
                    notifyDataSetChanged()
                }
                holder.portfolioList.setGone()
            }
        } else {
            holder.portfolioList.setGone()
        }
        holder.premiumForeground.isVisible = holder.isPremium
        holder.crown.isVisible = holder.isPremium
        holder.portfolioList.isVisible = holder.isPremium
        holder.offerTask.isVisible = holder.isPremium
        holder.divider2.isVisible = holder.isPremium
        // A null isSticky hides the pin just as false does.
        holder.pin.isVisible = holder.executorProfile.isSticky == true
        // Type 0 on the profile area opens a profile, and type 1 on the button runs the offer
        // flow.
        holder.profileClickContainer.setOnClickListener(ExecutorClickListener(holder, 0))
        holder.offerTask.setOnClickListener(ExecutorClickListener(holder, 1))
    }

    public override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ExecutorModel) return false
        if (!super.equals(o)) return false
        if (executorProfile != o.executorProfile) return false
        if (profile != o.profile) return false
        // Listeners are compared only by presence, so two models with different non-null listeners
        // are still equal here.
        return if ((executorListener != null) != (o.executorListener != null)) false else true
    }

    public override fun hashCode(): Int {
        var result = super.hashCode()
        // 28629151 is 31^5
        result = 28629151 * result + (executorProfile?.hashCode() ?: 0)
        result = 31 * result + (profile?.hashCode() ?: 0)
        // Mirrors equals by contributing 1 or 0 for listener presence, which keeps equal models at
        // equal hashes.
        result = 31 * result + (if (executorListener != null) 1 else 0)
        return result
    }

    override fun i(): Int {
        return R.layout.row_executor
    }

    public override fun id(id: Long): ExecutorModel {
        super.id(id)
        return this
    }

    /**
     * Nothing is released here, and the next bindModel overwrites every field and view it uses.
     */
    public override fun unbind(holder: ExecutorViewHolder) {
    }

    override fun toString(): String {
        return ("ExecutorModel_{"
                + "executorProfile=" + executorProfile
                + ", profile=" + profile
                + ", executorListener=" + executorListener
                + "}"
                + super.toString())
    }

    override fun u(baseViewHolder: ExecutorViewHolder) {
        bindModel(baseViewHolder as ExecutorViewHolder)
    }

    override fun v(): ExecutorViewHolder {
        return ExecutorViewHolder()
    }
}
