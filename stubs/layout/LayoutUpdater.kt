// Stand-in for a minified library name: small helpers R8 merged from AndroidX/Compose into one class under the
// invented name layout.LayoutUpdater (the popup's back-callback check, a data class's toString tail, a comparator
// that cannot order its values).
package layout

import android.os.Build

object LayoutUpdater {
    /** A popup's back callback is registered only where the platform has OnBackInvokedDispatcher (API 33). */
    @JvmStatic
    fun supportsBackCallback(callback: Any?): Boolean = callback != null && Build.VERSION.SDK_INT >= 33

    /** Appends the value and the closing character and returns the whole text. */
    @JvmStatic
    fun appendAndClose(builder: StringBuilder, value: Float, close: Char): String {
        builder.append(value)
        builder.append(close)
        return builder.toString()
    }

    /** The error of an ordering that has no order for this value. */
    @JvmStatic
    fun failureFor(value: Any?): Throwable = IllegalArgumentException("No order is defined for $value")
}
