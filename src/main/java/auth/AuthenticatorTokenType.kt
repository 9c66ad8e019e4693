package auth

import by.dorrinix.authentication.AuthConfig

/**
 * The account type the authenticator serves; its tokens are of type "<account type>.user".
 */
internal fun getTokenType(): String = AuthConfig.config.accountType
