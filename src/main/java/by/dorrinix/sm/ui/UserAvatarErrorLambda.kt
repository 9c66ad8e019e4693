/*
 * Fallback for a failed profile stream: shows the stored current user's avatar and username in the
 * header, with a drawable resource as the placeholder.
 */
package by.dorrinix.sm.ui

import app.image.transform.CircleCropTransformation as CircleAvatarTransformation
import coil3.load

class UserAvatarErrorLambda(
    private val holder: HeaderViewHolder,
    private val controller: DrawerMenuController
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        // A null current user gives a null image and clears the name.
        val user = controller.accountModel.currentUser()
        val holderController = holder.controller
        if (!holderController.activity.isDestroyed) {
            holder.avatarView.load(user?.avatar) {
                coil3.request.j_2.a(this, CircleAvatarTransformation())
                coil3.request.k.b(this, holderController.content.context.getDrawable(2131231007))
            }
        }
        holder.nameView.text = if (user != null) user.username else null
    }
}
