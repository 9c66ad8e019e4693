/*
 * Turns a numeric command code into an action on the respond section screen, and both section
 * models create one of these for each clickable view. Every branch casts the listener to
 * RespondSectionActivity, so a listener of any other type fails with ClassCastException on click.
 * Codes 0 to 3 open proposal lists, 4 and 5 leave for another screen or the browser, and the
 * fallback goes through the activity's presenter.
 */
package respond.ui

import android.content.Intent
import android.view.View

import browser.BrowserUtils
import by.dorrinix.sm.feature.respond.RespondSectionActivity
import by.dorrinix.sm.feature.respond_list.RespondListActivity
import proposals.ProposalStatus
import app.quanebex.TaskNavigationListener as RespondSectionListener

class RespondSectionClickListener(private val listener: RespondSectionListener,
                                  private val commandType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 0-3 show proposals by status, 4 opens the respond list, 5 the payments page,
        // any other value (6, the buy button) starts the balance request, which opens the buy sheet
        when (commandType) {
            // Codes 0 to 3 map in order to PENDING, ACCEPTED, CLOSED and DECLINED, matching the
            // order of the four areas that ProposalSectionModel wires.
            0 -> {
                (listener as RespondSectionActivity).openProposals(ProposalStatus.PENDING)
            }
            1 -> {
                (listener as RespondSectionActivity).openProposals(ProposalStatus.ACCEPTED)
            }
            2 -> {
                (listener as RespondSectionActivity).openProposals(ProposalStatus.CLOSED)
            }
            3 -> {
                (listener as RespondSectionActivity).openProposals(ProposalStatus.DECLINED)
            }
            4 -> {
                val activity = listener as RespondSectionActivity
                val intent = Intent(activity, RespondListActivity::class.java)
                // The list screen is started with its buy-responds extra set to false.
                intent.putExtra("RespondListActivity.EXTRAS_SHOW_BUY_RESPONDS", false)
                activity.startActivity(intent)
            }
            5 -> {
                val activity = listener as RespondSectionActivity
                BrowserUtils.openUrl(activity, "https://profile.example/account/payments")
            }
            else -> {
                val activity = listener as RespondSectionActivity
                // The request is skipped while the activity reports loading, so repeated taps do
                // not start overlapping balance requests.
                if (!activity.loading) {
                    activity.presenter.requestBalanceInfo()
                }
            }
        }
    }
}
