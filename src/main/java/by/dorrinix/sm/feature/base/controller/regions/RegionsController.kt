package by.dorrinix.sm.feature.base.controller.regions

import android.view.View
import by.dorrinix.sm.core.backend.entity.services.region.Region
import com.airbnb.epoxy.EpoxyController
import listener.RegionsListener
import regions.RegionHolder
import regions.RegionModel

/**
 * The region list of the region pickers (the create-filter regions screen and the tasks filter's region page): a
 * check row per region; a tap checks or unchecks it and tells the listener the checked regions.
 */
class RegionsController : EpoxyController() {

    private val regions = ArrayList<Region>()
    private val checked = ArrayList<Region>()
    var onRegionsListener: RegionsListener? = null

    override fun buildModels() {
        for (region in regions) {
            RegionModel()
                .region(region)
                .checked(checked.any { it.id == region.id })
                .clickListener { model, holder, view, position -> onItemClick(this, model, holder, view, position) }
                .id(region.id)
                .addTo(this)
        }
    }

    /** Shows the regions, the ones in [selectedRegions] checked. */
    fun setRegions(regions: List<Region>, selectedRegions: List<Region>) {
        this.regions.clear()
        this.regions.addAll(regions)
        checked.clear()
        checked.addAll(selectedRegions)
        requestModelBuild()
    }

    /** The checked regions, in the order they were checked. */
    fun regionsChecked(): List<Region> = ArrayList(checked)

    companion object {
        /** The row click: toggles the region and tells the listener the checked regions. */
        @JvmStatic
        fun onItemClick(controller: RegionsController, model: RegionModel, holder: RegionHolder, view: View?, position: Int) {
            val region = model.region ?: return
            val index = controller.checked.indexOfFirst { it.id == region.id }
            if (index == -1) controller.checked.add(region) else controller.checked.removeAt(index)
            controller.requestModelBuild()
            controller.onRegionsListener?.onRegionListChanged(controller.regionsChecked())
        }
    }
}
