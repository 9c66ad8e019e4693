// Stand-in for Firebase: the components runtime's graph types under the minified package y9: Component (b_2: the
// interfaces it provides, its dependencies, its instantiation kind e), Qualified (n_2: an interface with a
// qualifier), Dependency (h: interface a, type b (2 = set), injection c (0 = direct)), the node of the dependency
// graph (f_2: component a, dependents b, dependencies c) and the graph's key (g_2: interface, whether a set).
package y9

class n_2<T>(@JvmField val qualifier: Class<*>?, @JvmField val type: Class<T>) {
    override fun equals(other: Any?): Boolean = other is n_2<*> && other.qualifier == qualifier && other.type == type

    override fun hashCode(): Int = 31 * (qualifier?.hashCode() ?: 0) + type.hashCode()

    override fun toString(): String = if (qualifier == null) type.name else "@${qualifier.name} ${type.name}"
}

class h(@JvmField val a: n_2<*>, @JvmField val b: Int, @JvmField val c: Int)

class b_2<T>(
    @JvmField val name: String?,
    @JvmField val b: Set<n_2<*>>,
    @JvmField val c: Set<h>,
    @JvmField val e: Int,
) {
    override fun toString(): String = "Component<$b>{$e, deps=${c.size}}"
}

class f_2(@JvmField val a: b_2<*>) {
    @JvmField
    val b: MutableSet<f_2> = HashSet()

    @JvmField
    val c: MutableSet<f_2> = HashSet()
}

data class g_2(val anInterface: n_2<*>, val set: Boolean)
