/*
 * Reports focus changes on the form's text fields, with the field chosen by the id given at
 * construction: 0 is the name, 2 the price, 3 the header, 4 the description and any other id the
 * address. For these fields, gaining focus tracks "select", and leaving a non-empty field tracks
 * "add" with the field's text, except for the name; in offer mode nothing is tracked. Id 1 is the
 * second phone and tracks nothing: its focus reveals the third phone row and prefills the field if
 * it is empty.
 */
package by.dorrinix.sm.feature.create_task.step_two

import android.view.View

import extensions.getTextString
import extensions.visible

class StepTwoFocusListener(val fragment: CreateTaskStepTwoFragment, val id: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when(id) {
            0 ->  {
                if(!fragment.isOffer) {
                    if(hasFocus) {
                        fragment.presenter.trackUserNameAction("select")
                    } else if(fragment.userName.getTextString().isNotEmpty()) {
                        fragment.presenter.trackUserNameAction("add")
                    }
                }
            }
            1 ->  {
                // This listener only shows the row; losing focus does not hide it.
                if(hasFocus) fragment.userThirdPhoneLayout.visible()
                if(hasFocus) {
                    if(fragment.userSecondPhone.text.isNullOrEmpty()) {
                        fragment.userSecondPhone.setText("+375")
                        // The caret goes after the prefix so typing continues the number; if the
                        // text reads back as null, the caret goes to position 0.
                        fragment.userSecondPhone.setSelection(fragment.userSecondPhone.text?.length ?: 0)
                    }
                }
            }
            2 ->  {
                if(!fragment.isOffer) {
                    if(hasFocus) {
                        fragment.presenter.trackPriceAction("select", null)
                    } else if(fragment.taskPrice.getPrice().toString().isNotEmpty())  {
                        fragment.presenter.trackPriceAction("add", fragment.taskPrice.getPrice().toString())
                    }
                }

            }
            3 ->  {
                if(!fragment.isOffer) {
                    if(hasFocus) {
                        fragment.presenter.trackHeaderAction("select", null)
                    } else if(fragment.taskHeader.getTextString().isNotEmpty()) {
                        fragment.presenter.trackHeaderAction("add", fragment.taskHeader.getTextString())
                    }
                }
            }
            4 ->  {
                if(!fragment.isOffer) {
                    if(hasFocus) {
                        fragment.presenter.trackDescriptionAction("select", null)
                    } else if(fragment.taskDescription.getTextString().isNotEmpty()) {
                        fragment.presenter.trackDescriptionAction("add", fragment.taskDescription.getTextString())
                    }
                }
            }
            else ->  {
                if(!fragment.isOffer) {
                    if(hasFocus) {
                        fragment.presenter.trackAddressAction("select", null)
                    } else if(fragment.taskAddress.getTextString().isNotEmpty()) {
                        fragment.presenter.trackAddressAction("add", fragment.taskAddress.getTextString())
                    }
                }
            }
        }
    }
}
