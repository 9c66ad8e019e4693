package chatdata

import by.dorrinix.sm.core.backend.entity.services.chat.Messages
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal

/** What the chat's first load brings together: the proposal, the first page of its messages and the user's profile. */
data class ChatEventData(val proposal: Proposal, val messages: Messages, val profile: Profile)
