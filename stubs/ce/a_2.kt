// Stand-in: Koin's Module under the minified name ce.a_2; a wrapper over a real org.koin.core.module.Module.
// register: Module.indexPrimaryType (adds a definition by its instance factory); scopes: d under its other name.
// d is the set of scopes the module declares: a scope added to it is declared on the real module.
// add: register under the name the R8-merged module lambdas use; includedModules: the real module's includes.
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

    /** register under the name the R8-merged module lambdas (app.di.SwitchLambda) use. */
    fun add(factory: InstanceFactory<*>) = register(factory)

    /** The modules this one includes: one added here is included by the real module. */
    val includedModules: MutableList<Module> = object : AbstractMutableList<Module>() {
        private val included = ArrayList<Module>()

        override val size: Int
            get() = included.size

        override fun get(index: Int): Module = included[index]

        override fun add(index: Int, element: Module) {
            module.includes(element)
            included.add(index, element)
        }

        override fun removeAt(index: Int): Module = throw UnsupportedOperationException("an included module stays")

        override fun set(index: Int, element: Module): Module = throw UnsupportedOperationException("an included module stays")
    }
}
