package auth

import by.dorrinix.authentication.core.entity.OnlinerUser
import by.dorrinix.authentication.core.entity.SocialUser
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import social.SocialType

/**
 * The outcome of a sign-in: signed in (a user with its credentials); a social account that is
 * linked to no account of the service yet (AuthError: register or link it); or a social account
 * whose e-mail belongs to an existing account (AuthFailure: link it with that account's password).
 */
sealed class AuthResult {

    /** The signed-in user's id, or null while nobody is signed in. */
    abstract fun userId(): Long?

    class AuthSuccess<T : UserCredentials>(user: User, credentials: T) : auth.AuthSuccess(user, credentials)

    class AuthError(sessionId: String?, socialUser: SocialUser?, socialType: SocialType?) :
        auth.AuthError(sessionId, socialUser, socialType)

    class AuthFailure(sessionId: String?, onlinerUser: OnlinerUser?, socialUser: SocialUser?, socialType: SocialType?) :
        auth.AuthFailure(sessionId, onlinerUser, socialUser, socialType)
}

open class AuthSuccess(val user: User, val credentials: UserCredentials) : AuthResult() {
    override fun userId(): Long? = user.id
}

open class AuthError(val sessionId: String?, val socialUser: SocialUser?, val socialType: SocialType?) : AuthResult() {
    override fun userId(): Long? = null
}

open class AuthFailure(
    val sessionId: String?,
    val onlinerUser: OnlinerUser?,
    val socialUser: SocialUser?,
    val socialType: SocialType?
) : AuthResult() {
    override fun userId(): Long? = null
}
