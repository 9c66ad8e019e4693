// Stand-in: the part of Compose's AndroidComposeView (internal to Compose, so no served class can be wrapped) that
// the posted tasks of DispatchRunnable read, under the minified name androidx.compose.ui.platform.G_2: y(sendPointer)
// measures and lays out what is pending, semanticsOwner the semantics tree, S0/K0 the pending hover-exit check and
// its stored event, L(event) dispatches a stored hover event. Nothing in the app builds one.
package androidx.compose.ui.platform

import android.view.MotionEvent

open class G_2 {
    class SemanticsOwner(@JvmField val root: Any?) {
        fun a(): Any? = root
    }

    @JvmField
    var semanticsOwner: SemanticsOwner = SemanticsOwner(null)

    @JvmField
    var S0: Boolean = false

    @JvmField
    var K0: MotionEvent? = null

    open fun y(sendPointerUpdate: Boolean) {}

    open fun L(event: MotionEvent) {}
}
