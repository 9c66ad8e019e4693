/*
 * An Epoxy model that shows an executor's ratings: the overall score as text, plus politeness,
 * quality and punctuality bars, all read from a ReviewFilterType.
 */
package reviews

import app.core.replaceChar
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ratings.ReviewFilterType

@EpoxyModelClass abstract class ExecutorRatingModel : EpoxyModelWithHolder<ExecutorRatingHolder>() {

    @EpoxyAttribute var entity: ReviewFilterType? = null

    override fun getDefaultLayout(): Int = 2131558675

    override fun bind(holder: ExecutorRatingHolder) {
        renderExecutorRatings(holder)
    }

    private fun renderExecutorRatings(holder: ExecutorRatingHolder) {
        with(holder) {
            // A missing rating shows "0,0" rather than empty text, because null falls back to 0F
            // before the point is swapped.
            userRatingText.text = (entity?.rating ?: 0F).toString().replaceChar('.', ',')
            politenessExecutorRating.setRating(entity?.filterType?.politeness ?: 0F)
            qualityExecutorRating.setRating(entity?.filterType?.quality ?: 0F)
            // The deadline bar is filled from punctuality.
            deadlineExecutorRating.setRating(entity?.filterType?.punctuality ?: 0F)
        }
    }
}
