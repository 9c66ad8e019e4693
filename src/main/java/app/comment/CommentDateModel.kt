/*
 * Binds a date separator row in a comment list. When the period since the date has zero years,
 * months and days, it shows the "today" string with the day and month. Otherwise it shows the
 * weekday name with its first letter capitalized.
 */
package app.comment

import by.dorrinix.sm.R
import app.format.DateFormatter
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import java.util.Date
import java.util.Locale

@EpoxyModelClass(layout = R.layout.item_comment_date)
abstract class CommentDateModel : EpoxyModelWithHolder<CommentDateHolder>() {

    @EpoxyAttribute
    lateinit var date: Date

    override fun bind(holder: CommentDateHolder) {
        val chatDate = date
        holder.commentDate.text = run {
            val context = holder.view.context
            val period = DateFormatter.periodSince(chatDate)
            if (period.years == 0 && period.months == 0 && period.days == 0) {
                context.getString(R.string.date_today, DateFormatter.dayMonthFormat.format(chatDate))
            } else {
                DateFormatter.weekdayFormat.format(chatDate).run {
                    // Only the first character is upper-cased, using the default locale, and the
                    // rest is kept as it is. For example, a weekday formatted as "monday" becomes
                    // "Monday".
                    substring(0, 1).uppercase(Locale.getDefault()) + substring(1)
                }
            }
        }
    }
}
