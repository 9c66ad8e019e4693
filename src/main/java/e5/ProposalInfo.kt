package e5

import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal

/** What a task row shows of the executor's own proposal: the proposal and when it was made, as text. */
data class ProposalInfo(val proposal: Proposal?, val createdAtText: String?)
