package app.format

import by.dorrinix.sm.core.backend.entity.services.region.Region
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The filter summaries of the executor catalog: regions joined by commas, every region as the whole country, the
 * section names past the shown count summarised as "+ n more".
 */
@RunWith(RobolectricTestRunner::class)
class RegionSectionFormatterTest {

    private val context = RuntimeEnvironment.getApplication()
    private val minsk = Region(1, "Minsk", "minsk")
    private val brest = Region(2, "Brest", "brest")

    @Test
    fun regionsJoinWithCommasAndAllRegionsReadAsTheCountry() {
        assertEquals("Minsk, Brest", RegionSectionFormatter.joinRegions(context, listOf(minsk, brest), 6, false))
        assertEquals("All regions", RegionSectionFormatter.joinRegions(context, listOf(minsk, brest), 2, false))
        assertEquals("", RegionSectionFormatter.joinRegions(context, emptyList(), 6, false))
        assertEquals("All regions", RegionSectionFormatter.joinRegions(context, emptyList(), 6, true))
    }

    @Test
    fun sectionNamesPastTheCountAreSummarised() {
        val text = RegionSectionFormatter.formatSectionsSpanned(context, listOf("Repair", "Cleaning", "Moving", "Design", "IT"), 2)
        assertEquals("Repair • Cleaning + 3 more", text.toString())
    }
}
