/*
 * Opens the step-two form's three pickers, chosen by the id given at construction: 0 opens section
 * search, 1 opens a date dialog, and any other id opens city search. Outside offer mode, each also
 * reports a "select" event through the presenter before opening. The section and city searches are
 * started for result with request codes 104 and 105, and a chosen date goes to DateSetListener.
 * Nothing opens while the fragment has no context.
 */
package by.dorrinix.sm.feature.create_task.step_two

import by.dorrinix.sm.core.analytics.*
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Build
import android.view.View

import by.dorrinix.sm.feature.search.search_city.SearchCityActivity
import by.dorrinix.sm.feature.search.search_section.SearchSectionActivity

import java.util.Calendar

class StepTwoClickListener(val fragment: CreateTaskStepTwoFragment, val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(id) {
            0 -> {
                if(!fragment.isOffer) {
                    val presenter = fragment.presenter
                    presenter.analytics.trackSectionAction("task_create_info", presenter.createTaskModel.uuid, "select", null)
                }

                fragment.context?.let { ctx ->
                    val sectionId = fragment.section?.id
                    val executorId = fragment.executorId

                    val intent = Intent(ctx, SearchSectionActivity::class.java)
                    // Extras are added only when present: the section id as an Int and the
                    // executor id as a Long.
                    if(sectionId != null) intent.putExtra("section_id", sectionId.toInt())
                    if(executorId != null) intent.putExtra("executor_id", executorId.toLong())
                    fragment.startActivityForResult(intent, 104)

                }
            }
            1 -> {
                fragment.context?.let { ctx ->
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.MONTH, 1)
                    Build.MANUFACTURER.startsWith("samsung", true)
                    // The picker opens one month ahead
                    val picker = DatePickerDialog(ctx, DateSetListener(fragment), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                    // The calendar is reset to now after the dialog is built, so the earliest
                    // selectable moment is the current time, while the dialog still opens one
                    // month ahead.
                    calendar.timeInMillis = System.currentTimeMillis()
                    picker.datePicker.minDate = calendar.time.time

                    // Latest selectable moment is the end of the day before one year from now
                    calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1)
                    // The day is taken back after the year moves, and lenient Calendar handles day
                    // 0: opened on the 1st of January, this gives the 31st of December of the
                    // current year, one year less a day ahead; opened on the 10th of a month, it
                    // gives the 9th of that month next year.
                    calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 1)
                    calendar.set(Calendar.HOUR_OF_DAY, 23)
                    calendar.set(Calendar.MINUTE, 59)
                    calendar.set(Calendar.SECOND, 59)
                    picker.datePicker.maxDate = calendar.time.time
                    // The time tracked is the latest selectable moment built just above, not a
                    // date the user picked, and the event fires before the dialog shows.
                    if(!fragment.isOffer) fragment.presenter.trackDateAction("select", calendar.time)
                    picker.show()
                }
            }
            else -> {
                if(!fragment.isOffer) {
                    val presenter = fragment.presenter
                    presenter.analytics.trackTownAction("task_create_info", presenter.createTaskModel.uuid, "select", null)
                }
                fragment.context?.let {
                    fragment.startActivityForResult(Intent(it, SearchCityActivity::class.java), 105)
                }

            }

        }
    }
}
