// Stand-in helper: navigation-compose's createNavController (private there): a NavHostController of the context
// with the Compose and dialog navigators, as rememberNavController makes and restores it.
package composables

import android.content.Context
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator

object NavControllers {
    @JvmStatic
    fun create(context: Context): NavHostController = NavHostController(context).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        navigatorProvider.addNavigator(DialogNavigator())
    }
}
