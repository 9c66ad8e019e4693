package combiners

import app.quanebex.BuyRespondsCategory
import by.dorrinix.sm.core.backend.entity.services.proposal.ProposalPrices
import by.dorrinix.sm.core.backend.entity.services.respond.RespondBalance
import by.dorrinix.sm.core.backend.entity.services.section.Section
import by.dorrinix.sm.core.interactor.PaymentInteractor
import by.dorrinix.sm.core.interactor.ProposalPricesInteractor
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Combines two streams' latest values; [tag] picks how. 4: the respond balance and the proposal prices, read for
 * section [first] by [second] (the PaymentInteractor, or the ProposalPricesInteractor holding it): they fill the buy
 * sheet's cart (the interactor's paymentCache) and give whether the balance allows buying.
 */
class TaggedCombiner(private val tag: Int, private val first: Any?, private val second: Any?) : BiFunction<Any, Any, Any> {

    override fun apply(left: Any, right: Any): Any = when (tag) {
        4 -> {
            val balance = left as RespondBalance
            val prices = right as ProposalPrices
            val cart = ((second as? ProposalPricesInteractor)?.paymentInteractor ?: second as PaymentInteractor).paymentCache
            // One row per priced section: its responds left of the total as the balance screen shows them (the
            // executor's own balance where the section is one of theirs), the package price and whether a package
            // may be bought there.
            cart.items.clear()
            for (item in prices.items.orEmpty()) {
                val own = balance.items.orEmpty().firstOrNull { it.section?.id == item.section?.id }
                val counts = (own ?: item).balance
                cart.items.add(
                    BuyRespondsCategory(
                        item.section?.id, item.section?.name, counts.free, counts.paid,
                        item.price?.amount?.toFloatOrNull(), item.permissions.buyPermission, own != null
                    )
                )
            }
            cart.offers.clear()
            cart.offers.addAll(prices.discounts.orEmpty())
            cart.selectedId = (first as Section?)?.id ?: 0
            balance.permissions?.buyPermission == true
        }
        else -> throw IllegalArgumentException("No combiner of tag $tag")
    }
}
