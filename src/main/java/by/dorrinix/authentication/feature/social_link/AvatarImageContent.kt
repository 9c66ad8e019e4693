/*
 * Fills the content slot of a Coil SubcomposeAsyncImage as a plain Function4. When the composer
 * says the body must run, it draws a LetterAvatar from the auth state's user name; otherwise it
 * skips the group.
 */
package by.dorrinix.authentication.feature.social_link

import android.content.Context
import androidx.compose.runtime.Composer
import avatar.LetterAvatar
import by.dorrinix.authentication.feature.base.AuthUiState
import coil3.compose.SubcomposeAsyncImageScope

class AvatarImageContent(private val context: Context, private val authState: AuthUiState?) :
    Function4<SubcomposeAsyncImageScope, coil3.compose.d_2, Composer, Int, Unit> {

    override fun invoke(scope: SubcomposeAsyncImageScope, state: coil3.compose.d_2, composer: Composer, flags: Int) {
        val changed = (flags and 0x81) != 128
        if (composer.shouldExecute(changed, flags and 1)) {
            val user = authState?.user
            // A null auth state, user or user name falls back to an empty string.
            LetterAvatar(context, user?.userName ?: "")
        } else {
            composer.skipToGroupEnd()
        }
    }
}
