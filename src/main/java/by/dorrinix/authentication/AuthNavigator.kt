package by.dorrinix.authentication

import analytics.AuthScreen
import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import by.dorrinix.authentication.feature.auth_sheet.LoginSheetContract
import java.util.concurrent.atomic.AtomicInteger

/**
 * Opens the sign-in sheet (its "Login" route) from a screen that is already running, and calls back once the
 * user signed in to [AuthRepository]'s account (the sheet answers RESULT_OK, AuthRepository.completeLogin).
 */
object AuthNavigator {
    private val requests = AtomicInteger()

    @JvmStatic
    fun login(authManager: AuthRepository, activity: ComponentActivity, onAuthorized: () -> Unit) {
        // Registered on the registry directly (not in onCreate), so it is dropped once the sheet answered.
        lateinit var launcher: ActivityResultLauncher<Intent>
        launcher = activity.activityResultRegistry.register(
            "auth_navigator_login_" + requests.incrementAndGet(),
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            launcher.unregister()
            if (result.resultCode == Activity.RESULT_OK && authManager.getAccount() != null) onAuthorized()
        }
        launcher.launch(LoginSheetContract(activity).createInput(AuthScreen.LOGIN, "login_page"))
    }
}
