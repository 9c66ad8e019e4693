// Stand-in: Koin's ResolutionContext (final in Koin) under the minified name K9.c_2: what one resolution looks for and
// where. b the logger, c the scope, d the class, e the qualifier, f the injected parameters, a the debug tag, g the
// scope archetype the lookup may fall back to. context is the real ResolutionContext.
package K9

import org.koin.core.instance.ResolutionContext
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

class c_2(
    @JvmField val b: Md.d_2,
    @JvmField val c: Scope,
    @JvmField val d: KClass<*>,
    @JvmField val e: Qualifier?,
    @JvmField val f: ee.a_2?,
) {
    @JvmField
    var g: Qualifier? = null

    val context: ResolutionContext
        get() = ResolutionContext(b, c, d, e, f)

    val a: String
        get() = context.debugTag
}
