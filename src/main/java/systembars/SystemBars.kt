package systembars

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/**
 * Lets a screen draw behind the status and navigation bars (edge to edge).
 */
object SystemBars {
    fun enable(activity: ComponentActivity) {
        activity.enableEdgeToEdge()
    }
}
