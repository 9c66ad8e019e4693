package app.quanebex

import java.math.BigDecimal

/**
 * One section on the buy-responds screen: its responds left ([count] of [total]), the price of a
 * package, whether the executor may respond in it and whether the section is connected to the
 * executor's profile. [count] is what the executor picked to buy.
 */
data class QuaneBexCategory(
    @JvmField val id: Int?,
    @JvmField val title: String?,
    @JvmField var count: Int,
    @JvmField val total: Int,
    @JvmField val price: BigDecimal?,
    @JvmField val hasResponds: Boolean,
    @JvmField val connected: Boolean
) {
    companion object {
        /** A copy of [category]; the picked count is kept. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun copyOf(category: QuaneBexCategory, count: Int, mask: Int): QuaneBexCategory = category.copy()
    }
}
