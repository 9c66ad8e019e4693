// Stand-in: kotlin-reflect's NameResolver (metadata deserialization) under its minified name ic.e_2, with its members
// under their minified names: d is getQualifiedClassName, e isLocalClassName; getString keeps its name.
package ic

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver

interface e_2 : NameResolver {
    fun d(index: Int): String

    fun e(index: Int): Boolean

    override fun getQualifiedClassName(index: Int): String = d(index)

    override fun isLocalClassName(index: Int): Boolean = e(index)
}
