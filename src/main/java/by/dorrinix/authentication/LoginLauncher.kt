package by.dorrinix.authentication

import analytics.AuthScreen
import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.feature.auth_sheet.LoginSheetContract
import by.dorrinix.core.exception.NoAccountAvailableException
import java.util.concurrent.atomic.AtomicInteger

/**
 * Opens the sign-in sheet (its "Login" route) from a running screen, as [AuthNavigator] does, and tells how it ended:
 * the user signed in to [AuthRepository]'s account goes to onSuccess; a sheet left without a sign-in to onFailure.
 */
object LoginLauncher {
    private val requests = AtomicInteger()

    @JvmStatic
    fun start(authManager: AuthRepository, activity: Activity, onSuccess: (User) -> Unit, onFailure: (Throwable) -> Unit) {
        lateinit var launcher: ActivityResultLauncher<Intent>
        launcher = (activity as ComponentActivity).activityResultRegistry.register(
            "login_launcher_" + requests.incrementAndGet(),
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            launcher.unregister()
            val user = authManager.currentUser()
            if (result.resultCode == Activity.RESULT_OK && user != null) onSuccess(user) else onFailure(NoAccountAvailableException())
        }
        launcher.launch(LoginSheetContract(activity).createInput(AuthScreen.LOGIN, "login_page"))
    }
}
