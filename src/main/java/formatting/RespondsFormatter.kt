package formatting

import android.content.Context
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.price.json.JsonPrice

/** A section's respond balance on the responds list (RespondItemModel): the free and paid responds together, with
 * the section's respond price when it has one. */
object RespondsFormatter {

    @JvmStatic
    fun formatResponds(context: Context, free: Int, paid: Int, price: JsonPrice?): String {
        val count = context.getString(R.string.responds_balance, free + paid)
        val amount = price?.amount ?: return count
        return context.getString(R.string.responds_balance_price, count, amount, price.currency?.name ?: "")
    }
}
