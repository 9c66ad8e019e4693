/*
 * Builds the subscriptions list with Epoxy from its own fields: an all-orders row with the offer
 * count, an optional placeholder, a header, and one row per tracked filter. setData,
 * setOfferCount, showPlaceholder and both delete-filter methods change a field and call
 * requestModelBuild, so buildModels runs again. The listener setters don't, so a new listener
 * shows up only at the next build. setData turns the placeholder off and showPlaceholder empties
 * the filter list, so placeholder and filter rows are never built together.
 */
package by.dorrinix.sm.feature.subscriptions.controller

import android.support.v4.media.session.a_2
import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilter
import by.dorrinix.sm.core.backend.entity.services.region.Region
import by.dorrinix.sm.core.backend.entity.services.section.Section
import com.airbnb.epoxy.EpoxyController
import app.subscriptions2.AddSubscriptionListener
import app.subscriptions2.AllOrdersListener
import app.subscriptions2.AllOrdersModel_
import app.subscriptions2.FilterNotificationListener
import app.subscriptions2.SubscriptionsHeaderModel
import app.subscriptions2.SubscriptionsPlaceholderModel
import app.subscriptions2.SubscriptionsPlaceholderModel_
import app.subscriptions2.TrackedFilterModel_

class TrackedOrdersController : EpoxyController() {

    private val filterList = ArrayList<TaskFilter>()
    private val regions = ArrayList<Region>()
    private val sections = ArrayList<Section>()
    /**
     * Filters marked for deletion keep their rows but are built disabled until removeDeleteFilter
     * takes them out. Matching uses TaskFilter equality.
     */
    private val deletedFilter = ArrayList<TaskFilter>()

    private var onAddSubscriptionListener: AddSubscriptionListener? = null
    private var onAllOrdersListener: AllOrdersListener? = null
    private var offerCount: Int = 0
    private var onFilterNotificationListener: FilterNotificationListener? = null
    private var showPlaceholder = false

    fun addDeleteFilter(taskFilter: TaskFilter) {
        deletedFilter.add(taskFilter)
        requestModelBuild()
    }

    override fun buildModels() {
        AllOrdersModel_()
            .id("allOrders")
            .onAllOrdersListener(onAllOrdersListener)
            .offerCount(offerCount)
            .addTo(this)

        if (showPlaceholder) {
            SubscriptionsPlaceholderModel_()
                .id("placeholderModelBuilder")
                .onAddSubscriptionListener(onAddSubscriptionListener)
                .addTo(this)
        }

        // After showPlaceholder the list is empty, so only the all-orders row and the placeholder
        // are built.
        if (filterList.isNotEmpty()) {
            SubscriptionsHeaderModel()
                .id("header")
                .addTo(this)
        }
        for (filter in filterList) {
            TrackedFilterModel_()
                .id(filter.id)
                .taskFilter(filter)
                .enabled(!deletedFilter.contains(filter))
                .onFilterNotificationListener(onFilterNotificationListener)
                .allRegions(filter.regions.size == regions.size)
                .allSections(filter.sections.size == sections.size)
                .addTo(this)
        }
    }

    /**
     * Searches the adapter's models, not the fields, so a placeholder requested by showPlaceholder
     * is found only once that build has reached the adapter. -1 means none is shown.
     */
    fun findPlaceholderPosition(): Int {
        for (position in 0 until adapter.itemCount) {
            if (adapter.getModelAtPosition(position) is SubscriptionsPlaceholderModel) return position
        }
        return -1
    }

    fun removeDeleteFilter(taskFilter: TaskFilter) {
        deletedFilter.remove(taskFilter)
        requestModelBuild()
    }


    fun setData(filters: List<TaskFilter>, regions: List<Region>, sections: List<Section>, offerCount: Int?) {
        showPlaceholder = false
        a_2.E(filters, filterList)
        a_2.E(regions, this.regions)
        a_2.E(sections, this.sections)
        // A null count is stored as 0, here and in setOfferCount.
        this.offerCount = offerCount ?: 0
        requestModelBuild()
    }

    fun setOfferCount(offerCount: Int?) {
        this.offerCount = offerCount ?: 0
        requestModelBuild()
    }

    fun setOnAddSubscriptionListener(onAddSubscriptionListener: AddSubscriptionListener?) {
        this.onAddSubscriptionListener = onAddSubscriptionListener
    }

    fun setOnAllOrdersListener(onAllOrdersListener: AllOrdersListener) {
        this.onAllOrdersListener = onAllOrdersListener
    }

    fun setOnFilterNotificationListener(onFilterNotificationListener: FilterNotificationListener) {
        this.onFilterNotificationListener = onFilterNotificationListener
    }

    fun showPlaceholder() {
        filterList.clear()
        showPlaceholder = true
        requestModelBuild()
    }

}
