package app.util.concurrent

import android.content.Context
import by.dorrinix.core.utils.getPluralString
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.price.json.JsonPrice

/** The respond row's text of the task page: the executor's free and bought responds in the section, and a respond's price. */
object RespondTextFormatter {

    /**
     * "Free: 3 responses. Bought: 1 response. A response costs 2.50 BYN", each part only when it has something: a
     * count above 0, a price with an amount.
     */
    fun formatRespondText(context: Context, freeCount: Int, boughtCount: Int, price: JsonPrice?): String {
        val parts = ArrayList<String>()
        if (freeCount > 0) {
            parts += context.getString(R.string.respond_info_free, responses(context, freeCount))
        }
        if (boughtCount > 0) {
            parts += context.getString(R.string.respond_info_bought, responses(context, boughtCount))
        }
        val amount = price?.amount
        if (amount != null) {
            parts += context.getString(R.string.respond_info_price, amount, price.currency?.name.orEmpty())
        }
        return parts.joinToString(". ")
    }

    private fun responses(context: Context, count: Int): String =
        getPluralString(context, count, R.string.response, R.string.response_few, R.string.response_many)
}
