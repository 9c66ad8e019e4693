/*
 * Turns a row's tap, which carries a link, into a refresh of the respond list by telling the
 * callback, when one is set, that the list was updated.
 */
package app.belsaria

import by.dorrinix.sm.feature.respond_list.RespondListCallback

/**
 * [Function1] implementation for [RespondItemModel]
 */
class RespondListClickListener(
        private val fragment: RespondListCallback?, private val kind: Int
) : (String) -> Unit {

    /**
     * The link is never read, and every kind makes the same call, so a null fragment turns the tap
     * into a no-op.
     */
    override fun invoke(link: String) {
        when (kind) {
            0   -> fragment?.onRespondListUpdated()
            else -> fragment?.onRespondListUpdated()
        }
    }
}
