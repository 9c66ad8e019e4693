/*
 * Epoxy model for an author's profile row in a task. On bind it loads the avatar with a letter
 * fallback and fills in the name, rating and review count. When showContacts is set, it also fills
 * the comments summary, the new-comments badge and one clickable row per phone. All clicks go to a
 * single AttachmentClickListener. Every bind sets the visibility of each view it toggles, so a
 * recycled holder keeps nothing from its previous item.
 */
package app.task.models

import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.avatar.LetterAvatarDrawable
import coil3.transform.CircleCropTransformation
import by.dorrinix.sm.core.backend.entity.services.task.Author
import coil3.load
import coil3.request.placeholder
import coil3.request.transformations
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import extensions.gone
import extensions.visible
import listener.AttachmentClickListener
import formatting.Locales.DEFAULT as defaultLocale
import kotlin.math.roundToInt
import by.dorrinix.sm.R

@EpoxyModelClass(layout = 2131558662)
abstract class ProfileModel : EpoxyModelWithHolder<ProfileHolder>() {

    @EpoxyAttribute var profileId: Long = 0
    @EpoxyAttribute var author: Author? = null
    /**
     * DoNotHash leaves the listener out of the model's equality, so a new listener instance alone
     * does not trigger a rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) var onClickListener: AttachmentClickListener? = null
    @EpoxyAttribute var commentsQty: Int = 0
    @EpoxyAttribute var phones: List<String>? = null
    @EpoxyAttribute var showContacts: Boolean = false
    /**
     * The comments click forwards this id and does nothing while it is null.
     */
    @EpoxyAttribute var proposalId: Long? = null
    /**
     * The counter badge is shown only when this is above zero.
     */
    @EpoxyAttribute var commentsNewCount: Int = 0

    override fun bind(holder: ProfileHolder) {
        super.bind(holder)
        bindProfile(holder)
    }

    private fun bindProfile(
        holder: ProfileHolder
    ) = with(holder) {

        // Letter is the first character of the author's name, or a fixed fallback character when
        // the author or name is null or the name is empty. The same drawable serves as placeholder
        // and as error image.
        val avatarDrawable = LetterAvatarDrawable(0L, letter = author?.name?.firstOrNull() ?: '\uDBFF')
        profileAvatar.load(author?.photo) {
            transformations(CircleCropTransformation())
            placeholder(avatarDrawable)
            // If loading fails, the letter avatar is set again, so the view never stays without an
            // image.
            listener(onError = { _, _ -> profileAvatar.setImageDrawable(avatarDrawable) })
        }

        profileName.text = author?.name
        // A missing author or rating shows as zero stars.
        profileRating.setRating(author?.rating?.averageRate ?: 0f)
        // For example, 12 votes gives "(12)"; a null author or rating gives "(0)".
        profileReviewCount.text = "(%d)".format(defaultLocale, author?.rating?.votes ?: 0)

        // The whole row reports the author, which may be null.
        itemView.setOnClickListener { onClickListener?.onAvatarClick(author) }

        // Both branches set the visibility of every contact view, because a recycled holder would
        // otherwise keep the previous item's state.
        if (showContacts) {
            contactInfo.visible()
            divider2.visible()
            commentBlock.visible()
            // Zero comments uses the no_comments string; otherwise commentsQty serves as both the
            // plural quantity and the format argument, e.g. 3 picks the "other" form filled with
            // 3.
            commentBlock.text = if (commentsQty == 0) {
                itemView.context.getString(R.string.no_comments)
            } else {
                itemView.context.resources.getQuantityString(
                    R.plurals.view_dispatch_comment_format,
                    commentsQty,
                    commentsQty
                )
            }
            if (commentsNewCount > 0) {
                commentsCount.visible()
                commentsCount.setCount(commentsNewCount)
            } else {
                commentsCount.gone()
            }
            commentBlock.setOnClickListener { proposalId?.let { onClickListener?.onCommentsClick(it) } }
            // A null or empty phone list hides the phone icon, container and divider.
            if (phones?.isNotEmpty() == true) {
                divider.visible()
                phoneIcon.visible()
                phoneContainer.visible()
                // Rows from the previous bind are removed first so rebinding does not duplicate
                // phones.
                phoneContainer.removeAllViews()
                phones?.forEach { phone ->
                    val phoneItem = TextView(itemView.context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            (48f * Resources.getSystem().displayMetrics.density).roundToInt()
                        )
                        text = phone
                        gravity = Gravity.CENTER_VERTICAL
                        setTextAppearance(R.style.TextAppearance_Onliner_Body2)
                        isClickable = true
                        // The theme's selectableItemBackground is resolved to a resource id and
                        // used as the background, giving the row standard press feedback.
                        val outValue = TypedValue()
                        context.theme.resolveAttribute(
                            android.R.attr.selectableItemBackground,
                            outValue,
                            true
                        )
                        setBackgroundResource(
                            outValue.resourceId
                        )
                        // Each row reports its own phone string.
                        setOnClickListener { onClickListener?.onPhoneClick(phone) }
                    }
                    phoneContainer.addView(phoneItem)
                }
            } else {
                phoneContainer.gone()
                phoneIcon.gone()
                divider.gone()
            }
        } else {
            contactInfo.gone()
            divider2.gone()
            commentBlock.gone()
            commentsCount.gone()
            phoneIcon.gone()
            phoneContainer.gone()
            divider.gone()
        }
    }
}
