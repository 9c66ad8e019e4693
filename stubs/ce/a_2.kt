// Stand-in: Koin's Module under the minified name ce.a_2; a wrapper over a real org.koin.core.module.Module.
// register: Module.indexPrimaryType (adds a definition by its instance factory); scopes: d under its other name.
// d is the set of scopes the module declares: a scope added to it is declared on the real module.
package ce

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier

class a_2(val module: Module) {
    constructor() : this(Module())

    private val declaredScopes = LinkedHashSet<Qualifier>()

    val d: MutableSet<Qualifier> = object : AbstractMutableSet<Qualifier>() {
        override val size: Int
            get() = declaredScopes.size

        override fun iterator(): MutableIterator<Qualifier> = declaredScopes.iterator()

        override fun add(element: Qualifier): Boolean {
            module.scope(element) {}
            return declaredScopes.add(element)
        }
    }

    /** The declared scopes under the name the feature modules use. */
    val scopes: MutableSet<Qualifier>
        get() = d

    /** Adds a definition, by its instance factory, to the real module. */
    @OptIn(KoinInternalApi::class)
    fun register(factory: InstanceFactory<*>) {
        module.indexPrimaryType(factory)
    }
}
