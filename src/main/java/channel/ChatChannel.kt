package channel

import app.task.ChatChannelRepository
import app.util.AppUtils
import by.dorrinix.sm.core.backend.entity.services.chat.Messages

/** One proposal's chat: proposal [proposalId] of task [taskId], opened from [repository]. */
class ChatChannel(val repository: ChatChannelRepository, val taskId: Long, val proposalId: Long) {

    /** The channel's id is its proposal's: what ChannelRepository.activeChannelId holds while the chat shows. */
    val id: Long get() = proposalId

    /** Page [page] of the chat's messages, with the user's access [token]; request errors as the app shows them. */
    fun fetchMessages(token: String?, page: Int = 1): nb.e_2<Messages> {
        val comments = repository.comments
        val request = comments.servicesApi.comments(String.format("Bearer %s", token), taskId, proposalId, PAGE_SIZE, page)
        return nb.e_2.wrap(AppUtils.mapSingleErrors(request, comments.authBackend).toObservable())
    }

    private companion object {
        /** Comments per page, as the comment page request (TaskRequest) asks for them. */
        const val PAGE_SIZE = 100
    }
}
