/*
 * Runs one navigation step chosen by the constructor's context number. Contexts 0 and 3 pop the
 * back stack; 1, 2, 4 and 5 navigate to "PasswordRecovery", each with its own ScreenSelectAction;
 * 6 turns on back-press handling; any other number builds a NavInflater. The return type is Any
 * because the branches yield different values, and the composables cast instances to () -> Unit
 * and drop the result.
 */
package by.dorrinix.authentication.feature.auth_sheet

import androidx.navigation.NavHostController
import androidx.navigation.NavInflater

class AuthNavigationAction(
    private val navController: NavHostController,
    private val context: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (context) {
            0, 3 -> {
                navController.popBackStack()
                // popBackStack's Boolean, which says whether anything was popped, is replaced by
                // Unit.
                Unit
            }

            1 -> {
                navController.navigate("PasswordRecovery", ScreenSelectAction(13))
            }

            2 -> {
                navController.navigate("PasswordRecovery", ScreenSelectAction(1))
            }

            4 -> {
                navController.navigate("PasswordRecovery", ScreenSelectAction(10))
            }

            5 -> {
                navController.navigate("PasswordRecovery", ScreenSelectAction(8))
            }

            6 -> {
                // The back callback is enabled only while more than one non-graph destination is on the back stack
                // (NavController's own update, which enableOnBackPressed runs)
                navController.enableOnBackPressed(true)
                Unit
            }

            else -> {
                // The inflater is created from the controller's context and navigator provider and
                // returned; nothing is inflated.
                NavInflater(navController.context, navController.navigatorProvider)
            }
        }
    }
}
