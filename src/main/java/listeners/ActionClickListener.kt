package listeners

import android.content.Intent
import android.net.Uri
import app.task.listener.TaskListener
import by.dorrinix.sm.core.backend.entity.services.Photo
import by.dorrinix.sm.core.backend.entity.services.task.Author
import by.dorrinix.sm.feature.task.TaskActivity
import listener.AttachmentClickListener
import lists.DocumentApi

/**
 * The taps of the task page's profile, documents and photos rows, handed to the task screen that listens to the
 * page's list ([listener]); nothing happens while there is none.
 */
class ActionClickListener(private val listener: TaskListener?) : AttachmentClickListener, DocumentApi {

    private val activity: TaskActivity?
        get() = listener as TaskActivity?

    /** The author's profile; an author without an id opens nothing. */
    override fun onAvatarClick(author: Author?) {
        val id = author?.id ?: return
        activity?.openProfile(id)
    }

    /** The chat of the executor's proposal. */
    override fun onCommentsClick(proposalId: Long) {
        activity?.openChat(proposalId)
    }

    /** The author's phone number: the screen dials it. */
    override fun onPhoneClick(phone: String) {
        activity?.showMessageText(phone)
    }

    /** A task document: opened by its address in an app the user picks. */
    override fun onDocumentReceived(url: String?, authHeader: String?) {
        val activity = activity ?: return
        if (url == null) return
        activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), null))
    }

    /** A task photo: the gallery over all the task's photos, starting at [position]. */
    fun onPhotoClick(photos: List<Photo>, position: Int) {
        activity?.showImages(ArrayList(photos.map { it.originalUrl }), position)
    }
}
