// Stand-in: androidx.collection's MutableObjectIntMap (its slot arrays are internal there) under the minified name
// androidx.collection.F_2, as a small working class: a clear, d the index of a key (-1 when absent), c the values
// by index, h(value, key) set.
package androidx.collection

class F_2<K> {
    private val keys = ArrayList<K>()
    @JvmField var c: IntArray = IntArray(8)

    fun a() {
        keys.clear()
    }

    fun d(key: K): Int = keys.indexOf(key)

    fun h(value: Int, key: K) {
        var index = keys.indexOf(key)
        if (index < 0) {
            keys.add(key)
            index = keys.size - 1
            if (index >= c.size) c = c.copyOf(c.size * 2)
        }
        c[index] = value
    }
}
