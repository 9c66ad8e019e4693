/*
 * Click handler whose action code, fixed at construction, picks the job: 0 opens the section
 * picker with request code 114, 1 opens the region picker with 115, and any other value checks the
 * form and saves it.
 */
package by.dorrinix.sm.feature.create_filter

import android.content.Intent
import android.view.View
import by.dorrinix.sm.R
import by.dorrinix.sm.feature.create_filter.region.RegionsActivity
import by.dorrinix.sm.feature.create_filter.section.SectionsActivity

class CreateFilterClickListener(
    val activity: CreateFilterActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {activity.startActivityForResult(Intent(activity, SectionsActivity::class.java), 114)}
            1 -> {activity.startActivityForResult(Intent(activity, RegionsActivity::class.java), 115)}
            else -> {
                var isError = false
                if (b0.c_2.u(activity.sections).isEmpty()) {
                    activity.sectionsLayout.error = activity.getString(R.string.create_filter_destination_hint_error)
                    isError = true
                }
                if (b0.c_2.u(activity.regions).isEmpty()) {
                    activity.regionsLayout.error = activity.getString(R.string.create_filter_region_hint_error)
                    isError = true
                }
                // Both emptiness checks run before this test, so an empty sections field and an
                // empty regions field each get their error from one click. Saving happens only
                // when neither is empty.
                if (!isError) {
                    // Saves the filter built from the selected sections and regions.
                    activity.presenter.createFilter()
                }
            }
        }
    }
}
