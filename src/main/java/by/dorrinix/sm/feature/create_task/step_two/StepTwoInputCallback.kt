/*
 * Ids 0 to 2 take a Boolean focus flag and, outside offer mode, track phone "select", or "add"
 * once focus leaves while the first phone has text; other ids show a String value as a message.
 */
package by.dorrinix.sm.feature.create_task.step_two

import extensions.getTextString
import messages.showMessage

class StepTwoInputCallback(val fragment: CreateTaskStepTwoFragment, val id: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when(id) {
            0, 1, 2 -> {
                if (!fragment.isOffer) {
                    if ( value as Boolean) fragment.presenter.trackPhoneAction("select")
                    else if (fragment.userFirstPhone.getTextString().isNotEmpty()) fragment.presenter.trackPhoneAction("add")
                }
            }
            else -> {
                showMessage(fragment.requireContext(), value as String)
            }
        }
    }

}
