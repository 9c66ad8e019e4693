package listener

import by.dorrinix.sm.core.backend.entity.services.region.Region

/** Told the checked regions each time a region row is checked or unchecked. */
interface RegionsListener {
    fun onRegionListChanged(regionList: List<Region>)
}
