/*
 * Builds a view-ready summary of an executor's profile from the raw Profile, the full region list,
 * the category tree and a foreign flag, and derives every other field once in init. It turns
 * region ids into a comma-separated label string and picks which inactive status to show. It wraps
 * rating counts with zero defaults, copies the portfolio and documents, and groups the executor's
 * section ids under their categories. Order matters inside init: regionNames is computed before
 * contactInfo, which reads it. Lists stay empty and vars stay null when their source data is
 * missing or empty.
 */
package app.profile

import app.editor.DiskCacheEditor
import app.editor.ExecutorReview
import app.executor.ExecutorUnpInfo
import app.pricing.BelarusRegion
import app.support.CustomerReviewsData
import by.dorrinix.sm.core.backend.entity.services.Document
import by.dorrinix.sm.core.backend.entity.services.Photo
import by.dorrinix.sm.core.backend.entity.services.profile.ExecutorStatus
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.backend.entity.services.profile.ProfileStatus
import by.dorrinix.sm.core.backend.entity.services.profile.StatusInfoExecutor
import by.dorrinix.sm.core.backend.entity.services.profile.StatusInfoProfile
import by.dorrinix.sm.core.backend.entity.services.region.Region
import by.dorrinix.sm.core.backend.entity.services.section.Categories
import by.dorrinix.sm.core.cache.CategoryWithSections

data class ProfileExecutorData(
    val profile: Profile,
    val regions: List<Region>,
    val categories: Categories,
    val isForeign: Boolean
) {

    /**
     * Regions string prepared for UI
     */
    var regionNames: String? = null
    /**
     * profile status info, set when the profile is not active
     */
    var profileStatusInfo: StatusInfoProfile? = null
    /**
     * executor status info, set when the executor is not active
     */
    var executorStatusInfo: StatusInfoExecutor? = null
    /**
     * executor statistics
     */
    val rating: ExecutorReview
    /**
     * customer statistics
     */
    val customerStats: CustomerReviewsData
    /**
     * executor portfolio
     */
    val workTypes = ArrayList<Photo>()
    /**
     * executor sections
     */
    val categoriesWithSections = ArrayList<CategoryWithSections>()
    /**
     * suspended executor status
     */
    val isSuspended: Boolean
    /**
     * executor documents
     */
    val executorTags = ArrayList<Document>()
    /**
     * executor contact information
     */
    var contactInfo: DiskCacheEditor? = null
    /**
     * УНП executor
     */
    var legalInfo: ExecutorUnpInfo? = null

    init {
        // Prepare executor regions
        val executor = profile.executor

        // Region names are built only when the executor lists some regions but not as many as the
        // full list, so with 6 known regions and 6 executor ids regionNames stays null.
        executor?.regions?.let { executorRegionsId ->
            if (executorRegionsId.isNotEmpty() && executorRegionsId.size != regions.size) {
                val regionStringBuilder = StringBuilder()

                // Each id is matched against regions by equality with a freshly built Region, and
                // ids with no match (index -1) are dropped. The result keeps the executor's id
                // order.
                val executorRegions = executorRegionsId
                    .map { region -> regions.indexOf(Region(region.toLong(), "", "")) }
                    .filter { it != -1 }

                executorRegions.forEach {  region ->
                    val regionLabel = when (regions[region].id) {
                        BelarusRegion.MINSK.id() -> BelarusRegion.MINSK.label()
                        BelarusRegion.MINSK_OBL.id() -> BelarusRegion.MINSK_OBL.label()
                        BelarusRegion.BREST.id() -> BelarusRegion.BREST.label()
                        BelarusRegion.BREST_OBL.id() -> BelarusRegion.BREST_OBL.label()
                        BelarusRegion.VITEBSK.id() -> BelarusRegion.VITEBSK.label()
                        BelarusRegion.VITEBSK_OBL.id()-> BelarusRegion.VITEBSK_OBL.label()
                        BelarusRegion.GOMEL.id() -> BelarusRegion.GOMEL.label()
                        BelarusRegion.GOMEL_OBL.id() -> BelarusRegion.GOMEL_OBL.label()
                        BelarusRegion.GRODNO.id() -> BelarusRegion.GRODNO.label()
                        BelarusRegion.GRODNO_OBL.id()-> BelarusRegion.GRODNO_OBL.label()
                        BelarusRegion.MOGILEV.id() -> BelarusRegion.MOGILEV.label()
                        BelarusRegion.MOGILEV_OBL.id() -> BelarusRegion.MOGILEV_OBL.label()
                        else -> null
                    }
                    if (regionLabel != null) {
                        regionStringBuilder.append(regionLabel).append(", ")
                    } else {
                        regionStringBuilder.append(regions[region].name).append(", ")
                    }
                }
                // Removes the trailing ", " separator, so for ids A and B the builder holds "A, B,
                // " and becomes "A, B". If no id matched, the builder stays empty and regionNames
                // becomes an empty string.
                if (regionStringBuilder.isNotEmpty()) {
                    regionStringBuilder.delete(regionStringBuilder.length - 2, regionStringBuilder.length)
                }

                regionNames = regionStringBuilder.toString()
            }
        }

        // Prepare executor statuses
        val executorStatusInfo = profile.statusInfo
        // A missing statusInfo or executor status also counts as not ACTIVE, so executorStatusInfo
        // may be assigned null. At most one of the two status fields is set, with the executor
        // checked first, and neither is set for a foreign profile.
        if (executorStatusInfo?.executor?.status != ExecutorStatus.ACTIVE && !isForeign) {
            this.executorStatusInfo = executorStatusInfo?.executor
        } else if (executorStatusInfo?.profile?.status != ProfileStatus.ACTIVE && !isForeign) {
            this.profileStatusInfo = executorStatusInfo?.profile
        }

        // Prepare statistics
        rating = ExecutorReview(
                profile.rating.executor?.votes ?: 0,
                executor?.completedTasks ?: 0,
                profile.rating.executor?.averageRate ?: 0f,
                profile.rating.executor?.rates
        )

        // Customer votes default to 0 when the profile has no customer rating.
        customerStats = CustomerReviewsData(
                profile.rating.ratingCustomer?.votes ?: 0,
                profile.createdTasksCount
        )

        // Create executor portfolio
        executor?.portfolio?.let {
            if (it.isNotEmpty()) {
                // map is used only for its side effect of appending each photo to workTypes.
                it.map { previewData -> workTypes.add(previewData) }
            }
        }

        // This runs after regionNames is computed, and contactInfo is created whenever the
        // executor has any regions, even when regionNames stayed null.
        executor?.regions?.let {
            if (it.isNotEmpty()) {
                //create contact information
                contactInfo = DiskCacheEditor(profile.description, regionNames, profile.phones, isForeign)
            }
        }


        // Prepare documents
        executor?.documents?.let {
            // Documents are left out for foreign profiles.
            if (it.isNotEmpty() && !isForeign) {
                it.map { preview -> executorTags.add(preview) }
            }
        }

        // Prepare executor sections
        executor?.sections?.let {
            if (it.isNotEmpty()) {
                // Create sections copy for remove used sections
                val remainedSections = ArrayList(it)

                // Categories are visited in their own order, so the result follows the category
                // tree rather than the executor's id order, and ids found in no category are
                // ignored. The early return@forEach leaves only the current lambda, so once all
                // ids are used the remaining categories are still visited but skipped.
                categories.categoryWithSections.forEach { category ->
                    if (remainedSections.isEmpty()) return@forEach

                    // Accumulate needed category sections
                    var accumulator: CategoryWithSections? = null

                    category.sections.forEach { section ->
                       val accumulateIndex = remainedSections.indexOf(section.id)

                        if (accumulateIndex != -1) {
                            if (accumulator == null) {
                                // The category entry is created on its first matching section, so
                                // categories with no matches are never added.
                                accumulator = CategoryWithSections(category.id, category.name, ArrayList(0))
                            }

                            accumulator!!.sections.add(section)

                            remainedSections.removeAt(accumulateIndex)
                            if (remainedSections.isEmpty()) return@forEach
                        }
                    }

                    // If category contains at least one section add it to executor section list
                    if (accumulator != null) {
                        categoriesWithSections.add(accumulator!!)
                    }
                }
            }
        }

        // УНП if exist
        executor?.legalInfo?.let {
            legalInfo = ExecutorUnpInfo(it.unp, it.name, 1)
        }

        // Defaults to false when the profile has no executor.
        isSuspended = executor?.isSuspended ?: false
    }
}
