// Stand-in for a minified library name: AndroidX's ViewCompat (its static part) under the name
// androidx.core.view.K_2. a is the class's static state the callers touch before a ViewCompat call (R8 kept the
// class initialisation as a bare read); q(view, callback) is setWindowInsetsAnimationCallback.
package androidx.core.view

import android.view.View

object K_2 {
    @JvmField
    val a: Any = ViewCompat::class.java

    @JvmStatic
    fun q(view: View, callback: WindowInsetsAnimationCompat.Callback?) {
        ViewCompat.setWindowInsetsAnimationCallback(view, callback)
    }
}
