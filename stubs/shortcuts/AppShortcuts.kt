// Stand-in: androidx.core's ShortcutManagerCompat under the invented name shortcuts.AppShortcuts: clear removes the
// app's dynamic shortcuts.
package shortcuts

import android.content.Context
import androidx.core.content.pm.ShortcutManagerCompat

object AppShortcuts {
    @JvmStatic
    fun clear(context: Context) {
        ShortcutManagerCompat.removeAllDynamicShortcuts(context)
    }
}
