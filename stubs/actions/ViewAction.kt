// Stand-in: AndroidX's AccessibilityViewCommand (the drawer's "dismiss" accessibility action) under the invented
// name actions.ViewAction: perform(view, arguments) runs closeDrawerIfOpen(view).
package actions

import android.view.View
import androidx.core.view.accessibility.AccessibilityViewCommand

interface ViewAction : AccessibilityViewCommand {
    fun closeDrawerIfOpen(drawer: View): Boolean

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean = closeDrawerIfOpen(view)
}
