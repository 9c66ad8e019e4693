/*
 * Fills one review row from a Review: an avatar with a letter fallback, the author name, a
 * relative date, a header wrapping the task title, the review text and the ratings. The row's
 * expanded state is kept on the model rather than the view, so rebinding a reused view restores
 * it. Alert clicks go to onClickListener.
 */
package reviews

import app.avatar.LetterAvatarDrawable
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.reviews.Review
import coil3.load
import coil3.request.placeholder
import coil3.request.transformations
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.format.DateFormatter
import app.image.transform.CircleCropTransformation

@EpoxyModelClass(layout = R.layout.adapter_executor_review_item)
abstract class ReviewAboutExecutorModel : EpoxyModelWithHolder<ReviewAboutExecutorHolder>() {
    @EpoxyAttribute
    lateinit var entity: Review
    
    /**
     * Not an EpoxyAttribute, so flipping it does not count as a model change and does not force a
     * rebind.
     */
    var expanded: Boolean = false
    
    /**
     * DoNotHash keeps a new listener instance from making Epoxy treat the model as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onClickListener: ReviewClickListener? = null
    
    override fun bind(viewHolder: ReviewAboutExecutorHolder) {
        // Falls back to id 0 and a fixed character when the author has no id or name. The same
        // drawable serves as placeholder and error image.
        val segaAvatar = LetterAvatarDrawable(entity.author.id ?: 0L, entity.author.name?.firstOrNull() ?: '\uDC00')
        viewHolder.userAvatar.load(entity.author.photo) {
            transformations(CircleCropTransformation())
            placeholder(segaAvatar)
            // If the photo fails to load, the letter avatar stays in its place.
            listener(onError = { _, _ -> viewHolder.userAvatar.setImageDrawable(segaAvatar) })
        }
        viewHolder.userName.text = entity.author.name
        viewHolder.reviewDate.text =
            DateFormatter.formatRelativeTimeWithSuffix(
                viewHolder.view.context,
                entity.createdAt,
                R.string.date_from
            )
        viewHolder.reviewHeader.text =
            "${viewHolder.view.context.getString(R.string.review_about)}${entity.task.title}${
                viewHolder.view.context.getString(R.string.review_is)
            }"
        viewHolder.reviewText.text = entity.review
        // For example, an average of 4.5 is shown as "4,5".
        viewHolder.averageRating.text = entity.averageRating.toString().replace('.', ',')
        // A missing sub-rating shows as zero stars.
        viewHolder.politenessExecutorRating.rating = entity.rating.politeness ?: 0f
        viewHolder.qualityExecutorRating.rating = entity.rating.quality ?: 0f
        viewHolder.deadlineExecutorRating.rating = entity.rating.punctuality ?: 0f
    
        viewHolder.reviewText.apply {
            ellipsis = viewHolder.view.context.getString(R.string.short_ellipsis)
            // The stored state is applied before the text is given to the view.
            setExpanded(this@ReviewAboutExecutorModel.expanded)
            setOriginalText(entity.review)
            setOnSpanClickListener {
                // Span clicks toggle the stored flag so it matches the view.
                this@ReviewAboutExecutorModel.expanded = !this@ReviewAboutExecutorModel.expanded
            }
            // The text view expands itself; its expand callback records that on the model.
            setListener { this@ReviewAboutExecutorModel.expanded = true }
        }
        viewHolder.alert.setOnClickListener {
            // Does nothing when no listener is set.
            onClickListener?.onAlertReviewClickListener(entity)
        }
    }
}
