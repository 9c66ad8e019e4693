package androidx.compose.animation.core

import android.accounts.AccountAuthenticatorResponse
import android.app.Activity
import androidx.compose.runtime.MutableState
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.feature.auth_sheet.setSheetVisible

/**
 * App lambdas that R8 merged into one class under a library name; kind picks the lambda. Kind 3: the start sheet
 * was dismissed without a choice: the sheet hides, the add-account caller learns the sign-in was cancelled and the
 * screen closes.
 */
class J(
    private val manager: AuthManager?,
    private val response: AccountAuthenticatorResponse?,
    private val activity: Activity?,
    private val state: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            3 -> {
                setSheetVisible(state, false)
                manager?.cancelAuthentication(response)
                activity?.finish()
            }
            else -> throw IllegalArgumentException("J kind $kind")
        }
    }
}
