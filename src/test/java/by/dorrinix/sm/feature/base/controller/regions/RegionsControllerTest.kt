/*
 * Calls RegionsController's static onItemClick directly, without a RecyclerView, and checks the
 * toggle rule. Tapping an unchecked region checks it, tapping a checked one unchecks it, and after
 * each tap the listener receives the full checked list. setRegions supplies the regions and the
 * initially checked ones before any tap.
 */
package by.dorrinix.sm.feature.base.controller.regions

import android.view.View
import by.dorrinix.sm.core.backend.entity.services.region.Region
import listener.RegionsListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import regions.RegionHolder
import regions.RegionModel

/** The region pickers' rule: a tap checks an unchecked region and unchecks a checked one; the listener hears the checked ones. */
@RunWith(RobolectricTestRunner::class)
class RegionsControllerTest {

    @Test
    fun aTapTogglesTheRegionAndTheListenerHearsTheCheckedRegionsInOrder() {
        val minsk = Region(1, "Minsk", "minsk")
        val brest = Region(2, "Brest", "brest")
        val grodno = Region(3, "Grodno", "grodno")
        // Records each list the listener receives, in call order, so both the count and the
        // content of the callbacks can be checked.
        val heard = ArrayList<List<Region>>()
        val controller = RegionsController()
        controller.onRegionsListener = object : RegionsListener {
            override fun onRegionListChanged(regionList: List<Region>) {
                heard.add(regionList)
            }
        }
        // Starts with Brest checked, so one tap can check a region and another can uncheck one.
        controller.setRegions(listOf(minsk, brest, grodno), listOf(brest))
        assertEquals(listOf(brest), controller.regionsChecked())

        // A bare View from the Robolectric application is passed as the clicked view. Each call
        // also gets a fresh RegionModel and RegionHolder.
        val view = View(RuntimeEnvironment.getApplication())
        // Tapping Grodno checks it and the listener hears [Brest, Grodno]. Tapping Brest next
        // unchecks it and the listener hears [Grodno].
        RegionsController.onItemClick(controller, RegionModel().region(grodno), RegionHolder(), view, 2)
        RegionsController.onItemClick(controller, RegionModel().region(brest), RegionHolder(), view, 1)

        assertEquals(listOf(listOf(brest, grodno), listOf(grodno)), heard)
        assertEquals(listOf(grodno), controller.regionsChecked())
    }
}
