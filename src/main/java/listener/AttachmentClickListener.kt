package listener

import by.dorrinix.sm.core.backend.entity.services.task.Author

/** Taps on a proposal author's block on the task page: the avatar, the comments of a proposal, one of the phones. */
interface AttachmentClickListener {
    fun onAvatarClick(author: Author?)

    fun onCommentsClick(proposalId: Long)

    fun onPhoneClick(phone: String)
}
