/*
 * Shows section balances in two groups, enabled sections first and then disabled ones, each with a
 * header only when the group has entries. setBalance stores the entries and requests a rebuild,
 * and buildModels filters and sorts them again on every build.
 */
package by.dorrinix.sm.feature.respond_list.adapter

import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.task.RespondSectionBalance
import by.dorrinix.sm.feature.respond_list.RespondListCallback
import com.airbnb.epoxy.EpoxyController
import app.support.MultiComparator as SectionsComparator
import app.belsaria.RespondHeaderModel_
import app.belsaria.RespondItemModel_

class RespondBalanceController : EpoxyController() {

    private val items = arrayListOf<RespondSectionBalance>()

    /**
     * An entry whose section is null matches neither true nor false, so it shows in neither group.
     */
    private fun getItems(isConnected: Boolean) = items
            .filter { it.section?.isEnabled == isConnected }
            .sortedWith(SectionsComparator(4))

    override fun buildModels() {
        // Running id shared by headers and items, so each model gets a distinct id; e.g. two
        // enabled and one disabled entry give header 0, items 1 and 2, header 3, item 4.
        var index = 0

        val connected = getItems(true)
        if (connected.isNotEmpty()) {
            add(RespondHeaderModel_()
                    .id(index)
                    .headerResId(R.string.title_your_balance))
            index++
        }
        // The last item of each group gets no divider.
        connected.forEachIndexed { i, balance ->
            add(RespondItemModel_()
                    .id(index)
                    .respondListItem(balance)
                    .showDivider(i != connected.size - 1)
                    .onClickListener(onWhatDoesItMeanListener))

            index++
        }

        val notConnected = getItems(false)
        if (notConnected.isNotEmpty()) {
            add(RespondHeaderModel_()
                    .id(index)
                    .headerResId(R.string.title_adding_section))

            index++
        }
        notConnected.forEachIndexed { i, balance ->
            add(RespondItemModel_()
                    .id(index)
                    .respondListItem(balance)
                    .showDivider(i != notConnected.size - 1)
                    .onClickListener(onWhatDoesItMeanListener))

            index++
        }
    }

    fun setBalance(items: List<RespondSectionBalance>) {
        // Replaces the entries already held, so entries from earlier calls are dropped.
        this.items.clear()
        this.items += items
        requestModelBuild()
    }

    /**
     * Read in buildModels, so a new listener reaches the items only on the next build.
     */
    private var onWhatDoesItMeanListener: RespondListCallback? = null

    fun setOnWhatDoesItMeanListener(listener: RespondListCallback?) {
        onWhatDoesItMeanListener = listener
    }
}
