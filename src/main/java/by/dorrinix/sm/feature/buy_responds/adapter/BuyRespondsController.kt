/*
 * Builds the Epoxy list for buying responds. The list starts with a top spacer and a discount
 * progress row. After that comes either one block for the selected category, or the categories
 * split into connected and not connected groups under headers, with a divider and a bottom spacer.
 * Nothing is built until setDiscountModel has run. Setters that call requestModelBuild redraw at
 * once, while initItems and initDiscountList only store data for the next build. The RecyclerView
 * kept between attach and detach lets findRespondPrice look into laid-out rows.
 */
package by.dorrinix.sm.feature.buy_responds.adapter

import android.content.res.Resources
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.soltarix.BuyRespondItemModel_ as BuyRespondItemModel
import app.soltarix.BuyRespondsSingleModel_ as BuyRespondsSingleModel
import app.soltarix.DiscountProgressModel_ as DiscountProgressModel
import app.models.HeaderModel
import by.dorrinix.sm.core.backend.entity.services.task_respond.Discount
import listener.BuyRespondsListener
import app.quanebex.BuyRespondsCategory
import com.airbnb.epoxy.EpoxyController
import app.models.DividerModel
import app.pricing.DiscountModel
import spacing.SpaceModel
import kotlin.math.roundToInt

class BuyRespondsController(private val listener: BuyRespondsListener) : EpoxyController() {

    private var discountModel: DiscountModel? = null
    private var selectedCategory: BuyRespondsCategory? = null

    private var recyclerView: RecyclerView? = null
    private val discounts: MutableList<Discount> = mutableListOf()
    private val items: MutableList<BuyRespondsCategory> = mutableListOf()

    /**
     * Returns the first row, by adapter position, whose item view holds a visible view with that
     * id, together with its position. The fallback is (null, 0), and 0 is also a real position, so
     * callers must check the view for null.
     */
    fun findRespondPrice(): Pair<View?, Int> {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, and
        // recyclerView is null while detached, so only rows on screen are searched.
        for (position in 0 until adapter.itemCount) {
            val payment = recyclerView?.findViewHolderForAdapterPosition(position)?.itemView
            if (payment != null) {
                val paymentTitle = payment.findViewById<View>(2131362513)
                if (paymentTitle != null && paymentTitle.visibility == View.VISIBLE) {
                    return Pair(paymentTitle, position)
                }
            }
        }
        return Pair(null, 0)
    }

    /**
     * No build is requested here; the discounts reach the list at the next build, such as the one
     * setDiscountModel triggers.
     */
    fun initDiscountList(discounts: List<Discount>) {
        android.support.v4.media.session.a_2.E(discounts, this.discounts)
    }

    /**
     * Unlike updateItems, this does not request a build.
     */
    fun initItems(items: List<BuyRespondsCategory>) {
        android.support.v4.media.session.a_2.E(items, this.items)
    }

    /**
     * A non-null category switches buildModels to the single-category block; null brings back the
     * grouped list.
     */
    fun initSelectedCategory(selectedCategory: BuyRespondsCategory?) {
        this.selectedCategory = selectedCategory
        requestModelBuild()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }


    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    fun setDiscountModel(discountModel: DiscountModel) {
        this.discountModel = discountModel
        requestModelBuild()
    }

    fun updateItems(items: List<BuyRespondsCategory>) {
        android.support.v4.media.session.a_2.E(items, this.items)
        requestModelBuild()
    }

    /**
     * Splits items by their connected flag in list order, so each item lands in exactly one of the
     * two groups.
     */
    private fun getItems(isConnected: Boolean) =
        items.filter { it.connected == isConnected }

    override fun buildModels() {
        val selectedCategory = this.selectedCategory
        val discountModel = this.discountModel
        // Without a discount model the build adds no models, so the list stays empty.
        if (discountModel == null) return

        // Sizes are given in dp and converted with the system density: 18 dp at density 2.0 gives
        // 36 px.
        add(SpaceModel().id("top_space").height(-1).heightPx((18.0f * Resources.getSystem().displayMetrics.density).roundToInt())
            .backgroundRes(2131099855))

        add(
            DiscountProgressModel()
                .id("discountProgress")
                .discounts(discounts)
                .discountModel(discountModel)
        )

        if (selectedCategory != null) {
            add(
                BuyRespondsSingleModel()
                    .id("single")
                    .selectedCategory(selectedCategory)
                    .listener(listener)
            )
            // Single-category mode ends here, without group headers, divider or bottom spacer.
            return
        }

        val connectedItems = getItems(true)
        val notConnectedItems = getItems(false)

        // A header appears only when its group has items; its id reuses the title resource id,
        // which keeps the id stable between builds.
        if (connectedItems.isNotEmpty()) {
            add(
                HeaderModel()
                    .title(2131952456)
                    .id(2131952456L)
            )
        }

        connectedItems.forEach {
            add(
                BuyRespondItemModel()
                    .id(it.title)
                    .respondListItem(it)
                    .listener(listener)
            )
        }
        // The divider is added even when one or both groups are empty; with no items at all the
        // list is spacer, progress, divider, spacer.
        add(DividerModel().id("divider").marginTop((12.0f * Resources.getSystem().displayMetrics.density).roundToInt()))

        if (notConnectedItems.isNotEmpty()) {
            add(
                HeaderModel()
                    .title(2131952457)
                    .id(2131952457L)
            )
        }
        notConnectedItems.forEach {
            add(
                BuyRespondItemModel()
                    .id(it.title)
                    .respondListItem(it)
                    .listener(listener)
            )
        }
        // 24 dp of bottom spacing, e.g. 72 px at density 3.0, on a different background resource
        // from the top spacer.
        add(
            SpaceModel()
                .id("bottom_space")
                .height(-1)
                .heightPx((24.0f * Resources.getSystem().displayMetrics.density).roundToInt())
                .backgroundRes(2131100733)
        )

    }
}
