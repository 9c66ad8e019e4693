/*
 * Publishes and withdraws a single dynamic launcher shortcut that opens the task-creation screen.
 * Both methods use the same id string, so the remove call affects only the entry that the add call
 * created. The object is marked for API 25, the first level where ShortcutManager exists.
 */
package app.pricing

import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import androidx.annotation.RequiresApi
import by.dorrinix.sm.R
import by.dorrinix.sm.feature.create_task.CreateTaskActivity

@RequiresApi(Build.VERSION_CODES.N_MR1)
object CreateTaskShortcuts {

    fun addCreateTaskShortcut(context: Context) {
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)

        // A shortcut intent must carry an action or building the ShortcutInfo fails, so a custom
        // action is set on the activity intent.
        val intent = CreateTaskActivity.createIntent(context)
                .setAction("by.dorrinix.sm.intent.action.SHORTCUT")

        // Assigning dynamicShortcuts replaces the app's whole dynamic list, so any other dynamic
        // shortcut is dropped and repeated calls do not add duplicates.
        shortcutManager.dynamicShortcuts = listOf(
                ShortcutInfo.Builder(context, "create_task_shortcut_id")
                        .setShortLabel(context.getString(R.string.create_task_shortcut_name))
                        .setLongLabel(context.getString(R.string.create_task_shortcut_name))
                        .setIcon(Icon.createWithResource(context, R.drawable.logo_b_square))
                        .setIntent(intent)
                        .build()
        )
    }

    fun removeCreateTaskShortcut(context: Context) {
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)

        shortcutManager.removeDynamicShortcuts(listOf("create_task_shortcut_id"))
    }
}
