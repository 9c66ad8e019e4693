package app.quanebex

/**
 * One section on the buy-responds screen: its responds left ([count] of [total]), the price of a
 * package, whether the executor may respond in it and whether the section is connected to the
 * executor's profile. [period] is the number of packages the executor picked to buy
 * ([discountValue] is the same number under the name the screen reads).
 */
data class BuyRespondsCategory(
    @JvmField val id: Int?,
    @JvmField val title: String?,
    @JvmField var count: Int,
    @JvmField val total: Int,
    @JvmField val price: Float?,
    @JvmField val hasResponds: Boolean,
    @JvmField val connected: Boolean,
    @JvmField val period: Int = 0
) {
    val discountValue: Int get() = period

    companion object {
        /** A copy of [category]; the picked count is kept. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun copyOf(category: BuyRespondsCategory, count: Int, mask: Int): BuyRespondsCategory = category.copy()
    }
}
