/*
 * When the proposal's permissions allow edit or delete, shows either the menu or a progress view
 * depending on isLoading; otherwise it hides both. isLoading must be set before render for the
 * change to show.
 */
package app.proposal.ui

import android.view.View
import androidx.core.view.ViewCompat
import extensions.setGone

class ProposalMenuBlock : ProposalBlock() {

    var isLoading = false
    private lateinit var menuProposal: View
    private lateinit var progress: View

    override fun bindViews(view: View) {
        // requireViewById throws on a missing id instead of leaving a null field.
        menuProposal = ViewCompat.requireViewById<View>(view, R.id.menu_proposal)
        progress = ViewCompat.requireViewById(view, R.id.progress)
    }

    override fun render() {
        // меню показывается, только если отклик можно редактировать или удалить
        val permissions = dataProposal.proposal.permissions
        if (permissions?.edit == true || permissions?.delete == true) {
            progress!!.setVisibility(if (isLoading) View.VISIBLE else View.GONE)
            menuProposal!!.setVisibility(if (!isLoading) View.VISIBLE else View.GONE)
        } else {
            progress.setGone()
            menuProposal.setGone()
        }
    }
}
