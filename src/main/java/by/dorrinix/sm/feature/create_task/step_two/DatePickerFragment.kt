package by.dorrinix.sm.feature.create_task.step_two

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * The deadline picker of the step two form: a date dialog that opens on today; the chosen date goes to the form
 * shown beside it (DateSetListener).
 */
class DatePickerFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val today = Calendar.getInstance()
        val form = parentFragmentManager.fragments.filterIsInstance<CreateTaskStepTwoFragment>().first()
        return DatePickerDialog(
            requireContext(),
            DateSetListener(form),
            today.get(Calendar.YEAR),
            today.get(Calendar.MONTH),
            today.get(Calendar.DAY_OF_MONTH)
        )
    }
}
