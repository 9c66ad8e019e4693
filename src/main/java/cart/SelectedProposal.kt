package cart

/** A proposal picked for an order: its id and how many of it (sent as one ProposalItem). */
data class SelectedProposal(val proposalId: Int, val count: Int)
