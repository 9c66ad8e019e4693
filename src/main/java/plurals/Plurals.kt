package plurals

import android.content.Context
import by.dorrinix.sm.R

/** "N reviews" for a count of reviews (a null count reads as 0). */
fun positiveNegativePluralize(context: Context, count: Int?): String =
    context.resources.getQuantityString(R.plurals.profile_reviews_count, count ?: 0, count ?: 0)

/** "N tasks" for a count of created tasks (a null count reads as 0). */
fun negativePluralize(context: Context, count: Int?): String =
    context.resources.getQuantityString(R.plurals.profile_tasks_count, count ?: 0, count ?: 0)
