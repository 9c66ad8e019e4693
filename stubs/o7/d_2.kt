// Stand-in: an R8-merged library class under the minified name o7.d_2: as a base class, androidx.customview's
// ViewDragHelper.Callback; its static m is Koin's getKoinScope for an Android component (a screen's own scope,
// di.ComponentScopes', where the feature modules declare its scoped presenters; the root scope of the global Koin
// for anything else, such as the Application), and the scope's a is Scope.get. As a base class its
// B, C, D, H, s, e are the callback's drag-state, position, release, capture, vertical range and vertical clamp.
package o7

import android.view.View
import androidx.customview.widget.ViewDragHelper
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.mp.KoinPlatformTools
import kotlin.reflect.KClass

abstract class d_2 : ViewDragHelper.Callback() {

    open fun B(state: Int) {}

    override fun onViewDragStateChanged(state: Int) = B(state)

    open fun C(view: View, left: Int, top: Int) {}

    override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) = C(changedView, left, top)

    open fun D(view: View, xvel: Float, yvel: Float) {}

    override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) = D(releasedChild, xvel, yvel)

    abstract fun H(potentialView: View, pointerId: Int): Boolean

    override fun tryCaptureView(child: View, pointerId: Int): Boolean = H(child, pointerId)

    open fun s(view: View): Int = 0

    override fun getViewVerticalDragRange(child: View): Int = s(child)

    open fun e(view: View, top: Int): Int = 0

    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int = e(child, top)

    /** A component's Koin Scope under its minified member name: a is get. */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    class ComponentScope(val koin: org.koin.core.Koin, val scope: org.koin.core.scope.Scope = koin.scopeRegistry.rootScope) {
        fun <T : Any> a(clazz: KClass<T>, qualifier: Qualifier?, parameters: ParametersDefinition?): T =
            scope.get(clazz, qualifier, parameters)
    }

    companion object {
        @JvmStatic
        fun m(component: Any): ComponentScope {
            val koin = KoinPlatformTools.defaultContext().get()
            return if (component is androidx.lifecycle.LifecycleOwner) ComponentScope(koin, di.ComponentScopes.scopeOf(component)) else ComponentScope(koin)
        }
    }
}
