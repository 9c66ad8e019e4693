package by.dorrinix.authentication.feature.auth_sheet

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

/**
 * Navigation options of the sign-in sheet's routes, picked by kind: 3 (going back to "Start") clears the whole back
 * stack of the sheet's graph first, so back leaves the sheet; other kinds add no options.
 */
class AuthSheetAction(private val navController: NavController, private val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        if (kind == 3) {
            options.popUpTo(navController.graph.id) { inclusive = true }
        }
    }
}
