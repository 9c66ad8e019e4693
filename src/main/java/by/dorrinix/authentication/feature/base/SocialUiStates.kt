package by.dorrinix.authentication.feature.base

import android.accounts.Account
import by.dorrinix.authentication.core.entity.OnlinerUser
import by.dorrinix.authentication.core.entity.SocialUser
import social.SocialType

/**
 * A social sign-in whose social account is linked to no account of the service yet: the register-social screen
 * (or the e-mail link screen) continues it within the same session.
 */
class EmailUiState(
    val sessionId: String?,
    val socialUser: SocialUser?,
    val socialType: SocialType?,
)

/**
 * A social sign-in whose e-mail belongs to an existing account ([user]): the social-link screen links the social
 * account to it within the same session.
 */
class AuthUiState(
    val sessionId: String?,
    val user: OnlinerUser?,
    val socialUser: SocialUser?,
    val socialType: SocialType?,
)

/** A finished sign-in: the system account it is kept in and its access token. */
class LoginResult(
    val account: Account,
    val token: String,
)
