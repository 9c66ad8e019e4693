package app.rating

import android.content.Context
import by.dorrinix.sm.R
import plurals.negativePluralize
import plurals.positiveNegativePluralize

/** The statistics line of an executor's row: "N reviews, on M tasks", worded as the customer statistics are. */
object RatingFormatter {
    /** [votes] reviews over [completedTasks] tasks; a null count reads as 0. */
    fun formatRating(context: Context, votes: Int?, completedTasks: Int?): String =
        positiveNegativePluralize(context, votes) + ", " + context.getString(R.string.on) +
            negativePluralize(context, completedTasks)
}
