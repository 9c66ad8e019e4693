/*
 * Epoxy model for the task summary card. Bind reads one TaskFull and sets the price, a status line
 * with a colored status word and the posting time, the location, the section and the deadline.
 * Each optional part shows or hides its container, so a recycled view never keeps stale rows.
 */
package app.task.models

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import app.ui.compose2.UiUtils
import app.format.DateFormatter
import app.format.DateFormatter.formatRelativeTime
import app.holder.context
import app.ui.compose2.setGone
import app.ui.compose2.setVisible
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull
import by.dorrinix.sm.core.backend.entity.services.task.TaskStatus
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.sm.R

@EpoxyModelClass(layout = R.layout.holder_task_info)
abstract class TaskInfoModel: EpoxyModelWithHolder<TaskInfoHolder>() {
    /**
     * lateinit, so binding before taskFull is set throws UninitializedPropertyAccessException.
     */
    @EpoxyAttribute
    open lateinit var taskFull: TaskFull

    override fun bind(holder: TaskInfoHolder) {
        with(taskFull) {
            // A null price shows the int_value_placeholder string instead of an empty field.
            holder.price.text = price?.let {
                UiUtils.formatPriceWithCurrency(
                    holder.context,
                    it
                )
            } ?: holder.context.getString(R.string.int_value_placeholder)
            holder.status.text =
                with(holder.context) {
                    // The when has no else, so it must cover every TaskStatus value. resolveStatus
                    // is called here and again below for the color.
                    val taskStatus =
                        when (resolveStatus()) {
                            TaskStatus.ACTIVE -> getString(R.string.active)
                            TaskStatus.DELETED -> getString(R.string.canceled)
                            TaskStatus.ACCEPTED -> getString(R.string.accepted_title)
                            TaskStatus.NOT_COMPLETED -> getString(R.string.troubled)
                            TaskStatus.COMPLETED -> getString(R.string.closed)
                        }
                    // Without createdAt only the status word is shown. With it, the text becomes
                    // the status word, a comma and a space, then the posted_on_date text holding
                    // the relative time.
                    val taskDate = createdAt?.let {
                        String.format(
                            "%s, %s",
                            taskStatus,
                            getString(R.string.posted_on_date, formatRelativeTime(this, it))
                        )
                    } ?: taskStatus
                    SpannableString(taskDate).apply {
                        val colorId =
                            when (resolveStatus()) {
                                TaskStatus.ACTIVE -> R.color.task_active
                                else -> R.color.black
                            }
                        // taskDate always starts with taskStatus, so only the status word is
                        // colored and the date part keeps the default color. ACTIVE uses
                        // task_active, and every other status uses black.
                        setSpan(
                            ForegroundColorSpan(getColor(colorId)),
                            0,
                            taskStatus.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }

            // The row needs formattedLocality, and a street address alone is not shown. For
            // example, locality "Town" and street "Main St 5" give "Town, Main St 5".
            location?.run {
                if (formattedLocality != null) {
                    holder.locationContainer.setVisible()
                    holder.location.text =
                        buildString {
                            append(formattedLocality)
                            streetAddress?.let {
                                append(", ")
                                append(it)
                            }
                        }
                } else holder.locationContainer.setGone()
            } ?: holder.locationContainer.setGone()

            // section is read again with a safe call, because the null check above does not
            // smart-cast another object's property.
            if (section != null) {
                holder.sectionContainer.setVisible()
                holder.section.text = section?.name
            } else holder.sectionContainer.setGone()

            // The deadline is shown as an absolute date from DateFormatter.dateFormat, unlike the
            // relative posting time above.
            deadline?.run {
                holder.deadlineContainer.setVisible()
                holder.deadline.text =
                    holder.context.getString(
                        R.string.deadline_with_date,
                        DateFormatter.dateFormat.format(this)
                    )
            } ?: holder.deadlineContainer.setGone()
        }
    }
}
