/*
 * An Epoxy model that renders one Review about a customer and forwards taps to a TaskFilterMapper.
 * On bind it loads the author's avatar through Coil with a letter placeholder, and it fills in the
 * name, the relative date and the header. It turns the customer rating into a star value and a
 * text label, and it sets up the expandable review body. The expanded flag lives on the model, so
 * the body keeps its state across rebinds.
 */
package reviews

import app.avatar.LetterAvatarDrawable
import app.format.DateFormatter
import app.image.transform.CircleCropTransformation
import by.dorrinix.sm.core.backend.entity.services.reviews.Review
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.placeholder
import coil3.request.target
import coil3.request.transformations
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class ReviewAboutCutomerModel : EpoxyModelWithHolder<ReviewAboutCustomerHolder>() {

    @EpoxyAttribute
    lateinit var entity: Review

    /**
     * DoNotHash keeps the listener out of Epoxy's change detection, so a new listener instance
     * alone does not trigger a rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onClickListener: TaskFilterMapper? = null

    var expanded: Boolean = false

    override fun getDefaultLayout(): Int {
        return 2131558718
    }

    override fun bind(holder: ReviewAboutCustomerHolder) {
        renderReview(holder)
    }

    private fun renderReview(holder: ReviewAboutCustomerHolder) {

        with(holder) {
            // The placeholder takes the first character of the author's name and the author's id,
            // and falls back to a fixed character and 0L when either is null; the error listener
            // shows it too.
            val avatarPlaceholder = LetterAvatarDrawable(
                letter = entity.author.name?.firstOrNull() ?: '\uDC00',
                id = entity.author.id ?: 0L
            )
            val imageLoader = SingletonImageLoader.get(userAvatar.context)
            val request = ImageRequest.Builder(userAvatar.context)
                .data(entity.author.photo)
                .target(userAvatar)
                .transformations(CircleCropTransformation())
                .placeholder(avatarPlaceholder)
                .listener(onError = { _, _ -> userAvatar.setImageDrawable(avatarPlaceholder) })
                .build()

            imageLoader.enqueue(request)

            userName.text = entity.author.name
            reviewDate.text = DateFormatter.formatRelativeTimeWithSuffix(itemView.context, entity.createdAt, 2131952462)
            reviewHeader.text = "${itemView.context.getString(
                2131952398)}${entity.task.title}${itemView.context.getString(2131952426)}"
            reviewRating.setRating(entity.rating.customer ?: 0f)
            reviewRatingText.setText(
                when {
                    // Customer rating buckets: null or up to 1 picks the first label, and each
                    // further whole step picks the next; for example, 3.5 lands in the <= 4
                    // branch, and anything above 4 takes the last.
                    entity.rating.customer == null || entity.rating.customer!! <= 1f -> 2131952429
                    entity.rating.customer!! <= 2f -> 2131952430
                    entity.rating.customer!! <= 3f -> 2131952433
                    entity.rating.customer!! <= 4f -> 2131952432
                    else -> 2131952431
                }
            )

            val reviewTextHint = itemView.context.getString(2131952671)
            holder.reviewText.ellipsis = reviewTextHint
            holder.reviewText.setExpanded(expanded)
            holder.reviewText.setOriginalText(entity.review)
            holder.reviewText.setOnSpanClickListener {
                onClickListener?.onClick(TaskFilter.ENTER_REVIEW, entity)
            }
            // Saves the expanded state so it survives rebinding the same model.
            holder.reviewText.setListener { expanded = true }
            alert.setOnClickListener {
                onClickListener?.onClick(TaskFilter.REVIEW_ALERT, entity)
            }

        }
    }
}
