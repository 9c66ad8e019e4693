/*
 * Copies the date picked in a date picker into the fragment's date and deadline text, and reports
 * the pick to the presenter unless the task is an offer.
 */
package by.dorrinix.sm.feature.create_task.step_two

import android.app.DatePickerDialog
import android.widget.DatePicker
import app.format.DateFormatter
import java.util.Calendar

internal class DateSetListener(val fragment: CreateTaskStepTwoFragment) :
    DatePickerDialog.OnDateSetListener {
    public override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        // Only the date fields change, so the current time of day stays; month is zero-based in
        // both DatePicker and Calendar and passes through unchanged.
        calendar.set(year, month, dayOfMonth)
        fragment.date = calendar.time
        if (!fragment.isOffer) {
            fragment.presenter.trackDateAction("add", fragment.date)
        }
        val taskDeadline = fragment.taskDeadline
        val formatCalendar = Calendar.getInstance()
        formatCalendar.set(year, month, dayOfMonth)
        taskDeadline.setText(DateFormatter.dateFormat.format(formatCalendar.getTime()))
    }
}
