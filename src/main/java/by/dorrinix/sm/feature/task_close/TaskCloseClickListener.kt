/*
 * Handles the three clicks of the close-task screen, chosen by index. The complete option enables
 * the price field, the close button validates and submits, and any other index disables the price
 * field. The listener reads the activity's views directly and hands the result to the activity's
 * presenter.
 */
package by.dorrinix.sm.feature.task_close

import android.view.View
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull
import app.util3.CommonUtils

class TaskCloseClickListener(private val activity: TaskCloseActivity, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            0 -> {
                activity.price.isEnabled = true
            }

            1 -> {
                CommonUtils.hideKeyboard(activity)

                // When completing, the price is checked in this order: present, not above
                // TaskFull.MAX_PRICE, not below TaskFull.MIN_PRICE. The first check that fails
                // shows its message and returns without calling the presenter. When not
                // completing, validation is skipped and a null price is sent.
                if (activity.complete.isChecked) {
                    if (activity.complete.isChecked) {
                        if (activity.price.text.isNullOrEmpty()) {
                            CommonUtils.showSnackbarRes(activity, R.string.create_order_task_price_required, activity.dialogThemeResId, 2)
                            return
                        }
                        if (activity.price.getPrice() > TaskFull.MAX_PRICE) {
                            CommonUtils.showSnackbarRes(activity, R.string.create_order_task_price_too_big, activity.dialogThemeResId, 2)
                            return
                        }
                        if (activity.price.getPrice() < TaskFull.MIN_PRICE) {
                            CommonUtils.showSnackbarRes(activity, R.string.create_order_task_price_too_small, activity.dialogThemeResId, 2)
                            return
                        }
                    }

                    activity.presenter.closeTask(activity.complete.isChecked, activity.price.getPrice())
                } else {
                    activity.presenter.closeTask(false, null)
                }
            }

            else -> {
                activity.price.isEnabled = false
            }
        }
    }

}
