package app.task

import by.dorrinix.sm.core.model.ServicesDependencies
import channel.ChannelRepository
import channel.ChatChannel
import org.koin.core.context.GlobalContext

/**
 * The chats' repository: which chat is open (ChannelRepository's activeChannelId, which the push service reads) and
 * the chats themselves. Their comment requests go through the services API with its error mapper, Koin's
 * ServicesDependencies, read on first use (the definitions build this class without arguments).
 */
class ChatChannelRepository : ChannelRepository() {

    /** The services API and its error mapper, for the chats' comment requests. */
    val comments: ServicesDependencies by lazy { GlobalContext.get().get(ServicesDependencies::class) }

    /** [comments] under the name the comment page request (TaskRequest kind 0) reads. */
    val commentsClient: ServicesDependencies get() = comments

    /** The chat of proposal [proposalId] of task [taskId]. */
    fun chatById(taskId: Long, proposalId: Long): ChatChannel = ChatChannel(this, taskId, proposalId)
}
