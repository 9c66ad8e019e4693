package navigation

import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials

/*
 * Where the social register screen (by.dorrinix.authentication.feature.social_register) goes after its request:
 * the view model's `navigation` state.
 */

/** The account was registered but its e-mail is to be confirmed first: the confirm-email screen for [email]. */
class Sent(val email: String)

/** The account was registered and signed in: [first] is the user, [second] the session's credentials. */
class Done(val first: User, val second: UserCredentials)
