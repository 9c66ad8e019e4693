/*
 * Carries an edited proposal together with the id of its task.
 */
package app.events

import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal

data class EditProposalEvent(val taskId: Long, val proposal: Proposal)
