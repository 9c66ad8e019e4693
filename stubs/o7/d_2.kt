// Stand-in: an R8-merged library class under the minified name o7.d_2: as a base class, androidx.customview's
// ViewDragHelper.Callback; its static m is Koin's getKoinScope for an Android component (the root scope of the
// global Koin, as Koin's ComponentCallbacks.getKoin gives it), and the scope's a is Scope.get.
package o7

import androidx.customview.widget.ViewDragHelper
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.mp.KoinPlatformTools
import kotlin.reflect.KClass

abstract class d_2 : ViewDragHelper.Callback() {

    /** Koin's root Scope under its minified member name: a is get. */
    class ComponentScope(val koin: org.koin.core.Koin) {
        fun <T : Any> a(clazz: KClass<T>, qualifier: Qualifier?, parameters: ParametersDefinition?): T =
            koin.get(clazz, qualifier, parameters)
    }

    companion object {
        @JvmStatic
        fun m(@Suppress("UNUSED_PARAMETER") component: Any): ComponentScope =
            ComponentScope(KoinPlatformTools.defaultContext().get())
    }
}
