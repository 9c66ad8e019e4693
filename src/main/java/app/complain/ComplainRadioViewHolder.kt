/*
 * Holds the radio button that ComplainModel fills for each complaint option.
 */
package app.complain

import androidx.appcompat.widget.AppCompatRadioButton
import by.dorrinix.sm.R
import epoxy.BaseViewHolder

class ComplainRadioViewHolder : BaseViewHolder() {

    internal val complain: AppCompatRadioButton by viewBinding(R.id.complainRadio)

}
