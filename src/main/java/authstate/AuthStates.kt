package authstate

import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import by.dorrinix.authentication.core.entity.UserId

/** A signed-in user with the credentials the sign-in gave. */
class AuthSuccess(val user: User, val credentials: UserCredentials)

/** Credentials that did not sign in yet: the e-mail still has to be confirmed. */
class EmailCredentials(val email: String, val credentials: UserCredentials)

/** A login and password to sign in with once the request before it succeeded. */
class SignInRequest(val username: String, val password: String)

/** A registered user's id with the token the registration continues with. */
class UserIdWithToken(val token: String, val userId: UserId)
