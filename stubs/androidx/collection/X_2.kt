// Stand-in: androidx.collection's MutableObjectList under the minified name androidx.collection.X_2: an ObjectList (J)
// that can be added to.
package androidx.collection

class X_2 : J() {
    fun add(element: Any?) {
        if (b == a.size) a = a.copyOf(b * 2)
        a[b++] = element
    }
}
