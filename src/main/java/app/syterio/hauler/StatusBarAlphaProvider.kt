package app.syterio.hauler

import android.graphics.Color
import kotlin.jvm.internal.Lambda

class StatusBarAlphaProvider(private val owner: SystemBarsHelper) : Lambda<Int>(0), () -> Int {

    // Reads the alpha component of the activity window's status bar color.
    override fun invoke(): Int {
        val window = owner.activity.window
        // Color.alpha yields 0..255 from the top byte of the ARGB color.
        return Color.alpha(window.statusBarColor)
    }
}
