/*
 * Holds the radio button that CityModel fills with a town's label.
 */
package app.city

import by.dorrinix.sm.R
import androidx.appcompat.widget.AppCompatRadioButton
import holder.BaseViewHolder

class CityViewHolder : BaseViewHolder() {

    internal val city by bindView<AppCompatRadioButton>(R.id.vehicle_type_radio)

}
