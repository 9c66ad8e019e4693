/*
 * Runs one of two screen actions chosen by kind: 0 calls finishScreen, and any other kind opens
 * the given string as a URL.
 */
package by.dorrinix.sm.feature.buy_responds

import browser.openUrl

class BuyRespondsActionHandler(private val activity: BuyRespondsActivity, private val kind: Int) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        val activity = activity
        when (kind) {
            0 -> activity.finishScreen()
            else -> activity.openUrl(p1 as String)
        }
    }
}
