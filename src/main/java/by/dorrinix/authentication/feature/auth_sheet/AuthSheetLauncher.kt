package by.dorrinix.authentication.feature.auth_sheet

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** Opens the sign-in sheet for a result. */
object AuthSheetLauncher {
    @JvmStatic
    fun launch(launcher: ActivityResultLauncher<Intent>, input: Intent) = launcher.launch(input)
}
