// Stand-in: androidx.activity's OnBackPressedDispatcher, its platform side (internal members there), under the
// invented name app.belverix.BackNavigationDispatcher: backDispatcher is the window's OnBackInvokedDispatcher (API 33)
// once the activity is created, onBackPressedCallback the platform callback it registers there, addCallback
// registers it. TaskHostActivity is the activity whose lifecycle attaches it (android.app.Activity).
package app.belverix

import android.app.Activity
import android.window.OnBackInvokedDispatcher

abstract class BackNavigationDispatcher {
    @JvmField
    var backDispatcher: OnBackInvokedDispatcher? = null

    abstract val onBackPressedCallback: Any?

    abstract fun addCallback(callback: Any?)
}

typealias TaskHostActivity = Activity
