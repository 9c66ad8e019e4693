// Stand-in: androidx.activity.ComponentActivity under the minified name app.dispatch4.g_2, with its
// back-press dispatcher as D() whose a(owner, callback) registers a callback (addCallback). A thin
// subclass of the real ComponentActivity.
package app.dispatch4

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner

abstract class g_2 : ComponentActivity() {

    fun D(): BackDispatcher = BackDispatcher(onBackPressedDispatcher)

    class BackDispatcher(private val dispatcher: OnBackPressedDispatcher) {
        fun a(owner: LifecycleOwner, callback: OnBackPressedCallback) {
            dispatcher.addCallback(owner, callback)
        }
    }
}
