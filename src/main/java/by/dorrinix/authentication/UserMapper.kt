package by.dorrinix.authentication

import android.accounts.AccountManager
import by.dorrinix.authentication.core.backend.AuthBackend
import by.dorrinix.authentication.core.backend.BackendErrorMapper3
import by.dorrinix.authentication.core.crashlytics.LogoutException
import by.dorrinix.authentication.core.entity.User
import io.reactivex.rxjava3.internal.operators.single.c_2
import qb.e_2
import java.util.Arrays

/**
 * Mode 0 loads the user for an access token; any other mode saves a
 * loaded [User] into the current account's user data.
 */
internal class UserMapper(
    private val owner: AuthRepositoryImpl,
    private val mode: Int,
) : e_2<Any, Any> {

    /**
     * A wrong input type for the mode fails with ClassCastException.
     */
    override fun apply(input: Any): Any = when (mode) {
        // Request the user with the token as bearer authorization.
        0 -> {
            val userUuid = input as String
            val authBackend: AuthBackend = owner.authBackend.value
            // With a single format argument, a token abc gives the header "Bearer abc".
            val userRx = authBackend.userApi.getUserRx(String.format("Bearer %s", *Arrays.copyOf(arrayOf(userUuid), 1)))
            c_2<User>(userRx, BackendErrorMapper3, 2)
        }
        // Save the user into the current account, or report a logout if there is none.
        else -> {
            val user = input as User
            val accountManager: AccountManager = owner.accountManager
            val account = owner.currentAccount()
            if (account != null) {
                // Account user data holds only strings, so id and the SMS flag go through
                // toString; for example, true becomes "true".
                accountManager.setUserData(account, "id", user.id.toString())
                accountManager.setUserData(account, "avatar", user.avatar)
                accountManager.setUserData(account, "email", user.email)
                accountManager.setUserData(account, "sms_validate", user.isSmsValidated.toString())
                accountManager.setUserData(account, "phone", user.phone)
            } else {
                // With no account, the failure is reported, not thrown, and the user is still
                // returned.
                val errWrapped = LogoutException()
                owner.errorReporter().report("Logout from saveUser(user: User)", errWrapped)
            }
            user
        }
    }

}
