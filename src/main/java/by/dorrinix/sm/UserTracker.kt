package by.dorrinix.sm

import by.dorrinix.authentication.core.entity.User
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Tells the crash reporter whose session a report comes from: the user's id, email and name. SessionClearConsumer
 * blanks them again once no account is left.
 */
class UserTracker(val client: FirebaseCrashlytics) {

    fun setUser(user: User) {
        client.setUserId(user.id.toString())
        client.c("email", user.email ?: "")
        client.c("username", user.username ?: "")
    }
}
