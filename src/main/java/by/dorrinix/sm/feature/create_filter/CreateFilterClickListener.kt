package by.dorrinix.sm.feature.create_filter

import android.content.Intent
import android.view.View
import androidx.compose.ui.layout.C_2
import androidx.core.view.r_2
import by.dorrinix.sm.R
import by.dorrinix.sm.feature.create_filter.region.RegionsActivity
import by.dorrinix.sm.feature.create_filter.section.SectionsActivity
import io.reactivex.rxjava3.internal.observers.k
import lifecycle.PresenterEvent
import request.CreateFilterRequest

/**
 * Handles three actions on the filter screen: 0 opens the section picker, 1 opens the region
 * picker, and any other value validates the selection and saves it.
 */
class CreateFilterClickListener(
    val activity: CreateFilterActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // Request codes 114 and 115 let the activity tell the section result apart from the
            // region result in onActivityResult.
            0 -> {activity.startActivityForResult(Intent(activity, SectionsActivity::class.java), 114)}
            1 -> {activity.startActivityForResult(Intent(activity, RegionsActivity::class.java), 115)}
            else -> {
                // Both checks always run, so an empty sections list and an empty regions list each
                // get their error shown at once.
                var isError = false
                if (b0.c_2.u(activity.sections).isEmpty()) {
                    activity.sectionsLayout.error = activity.getString(R.string.create_filter_destination_hint_error)
                    isError = true
                }
                if (b0.c_2.u(activity.regions).isEmpty()) {
                    activity.regionsLayout.error = activity.getString(R.string.create_filter_region_hint_error)
                    isError = true
                }
                // Nothing is sent while either list is empty; the progress shown next only starts
                // for a valid filter.
                if (!isError) {
                    // Saves the filter built from the selected sections and regions.
                    val presenter = activity.presenter
                    presenter.viewState.showProgress()
                    val interactor = presenter.filterInteractor
                    val filterState = presenter.filterState
                    val enabled = filterState.enabled
                    val regions = filterState.selectedRegions
                    val sections = filterState.selectedSections
                    val request = interactor.source.observe()
                        .h(CreateFilterRequest(sections, regions, enabled, interactor), Int.MAX_VALUE)
                    val observable = C_2.y(presenter.schedulers, request)
                        .l(mb.b_2.a())
                        .k(CreateFilterResultMapper.success)
                        .m(CreateFilterResultMapper.error)
                        .o(nb.e_2.i(CreateFilterLoadingResult.instance))
                    val observer = k(r_2(21, presenter), sb.b_2.e)
                    observable.p(observer)
                    // Disposed when the presenter reaches DESTROY, so a pending save does not
                    // outlive it.
                    presenter.addDisposable(observer, PresenterEvent.DESTROY)
                }
            }
        }
    }
}
