package app.belsaria.epoxy

/**
 * The states RespondItemHolder.bindProposalStatus draws a proposal icon for (ic_proposal_new/won/created/revision);
 * no entity of the tree carries them, so nothing calls that method yet.
 */
enum class ProposalIconStatus { NEW, WON, CREATED, REVISION }
