// Stand-in: Dagger's InstanceFactory (a provider of one fixed instance) under the minified name N.e_2: b is that
// instance.
package N

class e_2(@JvmField val b: Any?) : xb.a_2<Any?> {
    override fun get(): Any? = b
}
