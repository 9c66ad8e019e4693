/*
 * For contexts 0, 1 and 2, navigates to "ConfirmEmail/" plus the String argument, each context
 * with its own ScreenSelectAction; for example, "x" gives the route "ConfirmEmail/x". Any other
 * context instead takes a NavOptionsBuilder as the argument and configures it.
 */
package by.dorrinix.authentication.feature.auth_sheet

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

class ConfirmEmailHandler(private val navController: NavHostController, private val context: Int) :
    Function1<Any?, Unit> {
    override fun invoke(argument: Any?) {
        when (context) {
            // A null or non-String argument throws here.
            0 -> navController.navigate("ConfirmEmail/".plus(argument as String), ScreenSelectAction(12))
            1 -> navController.navigate("ConfirmEmail/".plus(argument as String), ScreenSelectAction(14))
            2 -> navController.navigate("ConfirmEmail/".plus(argument as String), ScreenSelectAction(3))
            else -> {
                // Clears the back stack down to the graph's start destination and keeps a single top instance
                val builder = argument as NavOptionsBuilder
                // inclusive also removes the start destination itself, so no earlier destination
                // stays below the new route.
                builder.popUpTo(navController.graph.startDestinationId) { inclusive = true }
                builder.launchSingleTop = true
            }
        }
    }
}
