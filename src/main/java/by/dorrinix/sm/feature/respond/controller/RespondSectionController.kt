/*
 * Renders two rows, a balance row fed the user-active flag and a proposal section fed the proposal
 * counters, both sharing one listener. updateProposals stores new data and requests a rebuild, and
 * buildModels then reads the stored fields.
 */
package by.dorrinix.sm.feature.respond.controller

import by.dorrinix.sm.core.backend.entity.services.counters.ProposalCounters
import com.airbnb.epoxy.EpoxyController
import app.quanebex.TaskNavigationListener as RespondSectionListener
import models.ProposalSectionModel_
import models.RespondBalanceModel_

class RespondSectionController(
    private val listener: RespondSectionListener
) : EpoxyController() {

    /**
     * Null until updateProposals supplies counters, and the section model receives null as it
     * stands.
     */
    private var proposals: ProposalCounters? = null
    private var userActive: Boolean = true

    override fun buildModels() {
        add(
            RespondBalanceModel_()
                .m("respondBalance")
                .userActive(userActive)
                .listener(listener)
        )

        add(
            ProposalSectionModel_()
                .m("proposalSection")
                .proposals(proposals)
                .listener(listener)
        )
    }

    fun updateProposals(proposals: ProposalCounters?, userActive: Boolean) {
        this.proposals = proposals
        this.userActive = userActive
        requestModelBuild()
    }
}
