package by.dorrinix.authentication

import android.app.Activity
import androidx.lifecycle.ViewModel
import org.koin.core.context.GlobalContext

/** A screen's sign-in (the legacy start screen's): the sign-in sheet, then whether someone signed in. */
class AuthenticationManager : ViewModel() {

    fun showLogin(activity: Activity, onResult: (Boolean) -> Unit) {
        LoginLauncher.start(GlobalContext.get().get<AuthManager>(), activity, { onResult(true) }, { onResult(false) })
    }
}
