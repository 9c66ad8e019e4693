/*
 * Holds the sections and regions an executor filter selects, both empty by default.
 */
package app.filter2

import by.dorrinix.sm.core.backend.entity.services.region.Region
import by.dorrinix.sm.core.backend.entity.services.section.Section as SectionAd

data class ExecutorFilter (
    val sections: List<SectionAd> = ArrayList(),
    val regions: List<Region> = ArrayList(),
)
