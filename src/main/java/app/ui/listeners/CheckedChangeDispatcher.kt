/*
 * Routes a CompoundButton's checked changes to one of five handlers chosen by kind. They forward
 * to a Chip's i field, switch filter notifications on or off, show and animate a task's price
 * frame, or pass the new state to a pay-button or new-card listener.
 */
package app.ui.listeners

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.animation.HeightAnimation
import app.core2.CodecHelpers
import app.models.NewCardListener
import listeners.PayButtonListener
import app.util4.AppUtils
import by.dorrinix.sm.feature.create_filter.CreateFilterActivity
import by.dorrinix.sm.feature.create_task.step_two.CreateTaskStepTwoFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.i

class CheckedChangeDispatcher(
    val kind: Int,
    val target: Any?,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            // Nothing happens when the chip's i is null.
            0 -> (target as Chip).i?.onCheckedChanged(buttonView, isChecked)

            1 -> {
                val activity = target as CreateFilterActivity
                val presenter = activity.presenter
                presenter.changeNotificationsStatus(isChecked)
            }

            2 -> {
                val fragment = target as CreateTaskStepTwoFragment

                val priceFrame = fragment.taskPriceFrame
                // When checked, the frame is made visible before its animation starts.
                if (isChecked) priceFrame.visibility = View.VISIBLE

                // Collapse or expand the price frame, with a duration proportional to its height in dp
                if (isChecked) {
                    val height = priceFrame.measuredHeight
                    val anim = HeightAnimation(priceFrame, height, 1)
                    // The duration in ms equals the height in dp, since dividing pixels by density
                    // gives dp and toLong truncates. For example, 301 px at density 2.0 gives
                    // 150.5, so 150 ms; a height of 0 gives a 0 ms animation.
                    anim.duration = (height / priceFrame.context.resources.displayMetrics.density).toLong()
                    priceFrame.startAnimation(anim)
                } else {
                    // The frame is measured so measuredHeight is fresh. Then its layout height is
                    // set to 0 and it is made visible, so the mode 2 animation starts from zero
                    // height.
                    priceFrame.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val height = priceFrame.measuredHeight
                    priceFrame.layoutParams.height = 0
                    CodecHelpers.setVisible(priceFrame)
                    val anim = HeightAnimation(priceFrame, height, 2)
                    anim.duration = (height / priceFrame.context.resources.displayMetrics.density).toLong()
                    priceFrame.startAnimation(anim)
                }

                if (isChecked) {
                    val priceInput = fragment.taskPrice
                    // The keyboard is hidden only when checking while the price field has focus.
                    if (priceInput.isFocused) {
                        AppUtils.hideKeyboard(fragment)
                    }
                }

                // The price action "add" is tracked only when checking, and never for an offer.
                if (isChecked && !fragment.isOffer) {
                    fragment.presenter.trackPriceAction("add", null)
                }
            }

            3 -> {
                // A null target makes this branch do nothing.
                val listener = target as PayButtonListener?
                listener?.onRulesCheckedChanged(isChecked)
            }

            else -> {
                // Every kind other than 0 to 3 lands here, and a null target does nothing.
                val newCardListener = target as NewCardListener?
                newCardListener?.onRulesCheckedChanged(isChecked)
            }
        }
    }
}
