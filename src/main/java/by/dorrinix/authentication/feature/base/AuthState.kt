package by.dorrinix.authentication.feature.base

/** The signed-in state handed to the sheet's callers: the access token, the user and the sign-in payload (each may be null). */
data class AuthState(
    val token: String?,
    val user: Any?,
    val payload: Any?,
)
