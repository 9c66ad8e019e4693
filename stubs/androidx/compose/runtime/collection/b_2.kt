// Stand-in: Compose's MutableVector (its constructor and content are internal there) under the minified name
// androidx.compose.runtime.collection.b_2, as a small working class: a the backing array, c the size, b add.
package androidx.compose.runtime.collection

class b_2<T>(initial: Array<T?>) {
    @JvmField var a: Array<Any?> = arrayOfNulls(maxOf(initial.size, 1))
    @JvmField var c: Int = 0

    fun b(element: T): Boolean {
        if (c == a.size) a = a.copyOf(a.size * 2)
        a[c++] = element
        return true
    }

    @Suppress("UNCHECKED_CAST")
    fun removeLast(): T {
        val element = a[--c] as T
        a[c] = null
        return element
    }
}
