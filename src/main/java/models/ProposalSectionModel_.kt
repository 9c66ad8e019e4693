/*
 * Gives ProposalSectionModel the holder and layout Epoxy needs, plus setters that return this for
 * chaining. Each setter marks the change on the model before it writes the new value.
 */
package models

import android.view.ViewParent
import app.quanebex.TaskNavigationListener
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.counters.ProposalCounters
import respond.ui.ProposalSectionHolder
import respond.ui.ProposalSectionModel

/** What Epoxy's processor makes of [ProposalSectionModel]: the holder, the layout and chained setters. */
class ProposalSectionModel_ : ProposalSectionModel() {

    override fun createNewHolder(parent: ViewParent): ProposalSectionHolder = ProposalSectionHolder()

    override fun getDefaultLayout(): Int = R.layout.item_section_proposals

    /** id(CharSequence) */
    fun m(id: CharSequence): ProposalSectionModel_ = apply { id(id) }

    /**
     * onMutation comes first so that Epoxy can refuse a change to a model already added to a
     * controller.
     */
    fun proposals(proposals: ProposalCounters?): ProposalSectionModel_ = apply {
        onMutation()
        this.proposals = proposals
    }

    fun listener(listener: TaskNavigationListener): ProposalSectionModel_ = apply {
        onMutation()
        this.listener = listener
    }
}
