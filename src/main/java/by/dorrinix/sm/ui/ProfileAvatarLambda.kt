/*
 * Binds one profile emission to the drawer header. It loads the photo as a circular image with a
 * letter avatar placeholder, sets the name, and then refreshes the drawer menu on the main thread.
 */
package by.dorrinix.sm.ui

import app.avatar.LetterAvatarDrawable
import app.image.transform.CircleCropTransformation as CircleAvatarTransformation
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.feature.create_task.step_two.MultiTypeHolder
import coil3.load
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileAvatarLambda(
    private val holder: HeaderViewHolder,
    private val controller: DrawerMenuController
) : suspend (Profile?) -> Unit {
    override suspend fun invoke(profile: Profile?) {
        // Image loading is skipped once the activity is destroyed, but the name and menu are still
        // updated.
        if (!holder.controller.activity.isDestroyed) {
            val placeholder = LetterAvatarDrawable(
                profile?.id ?: 0L,
                if (profile != null) Cc.m_2.X(profile.displayName) else '\udc00'
            )
            holder.avatarView.load(if (profile != null) profile.photoUrl else null) {
                coil3.request.j_2.a(this, CircleAvatarTransformation())
                coil3.request.k.b(this, placeholder)
                listener(MultiTypeHolder(3, holder, placeholder))
            }
        }
        holder.nameView.text = if (profile != null) profile.displayName else null
        // The drawer menu is rebuilt on the main thread once the header is bound
        withContext(Dispatchers.Main, ReloadOnResumeLambda(controller))
    }
}
