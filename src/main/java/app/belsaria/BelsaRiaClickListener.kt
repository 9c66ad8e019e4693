package app.belsaria

import by.dorrinix.sm.feature.respond_list.BelsaRiaCallback

/**
 * [Function1] implementation for [RespondItemModel]
 */
class BelsaRiaClickListener(
        private val fragment: BelsaRiaCallback?, private val kind: Int
) : (String) -> Unit {

    /**
     * Asks the callback to update the list. If the callback is null, the click does nothing.
     */
    override fun invoke(link: String) {
        when (kind) {
            0   -> fragment?.onBelsaRiaUpdated()
            else -> fragment?.onBelsaRiaUpdated()
        }
    }
}
