// Stand-in: androidx.collection's ObjectList (its storage is internal there) under the minified name
// androidx.collection.J, as a small working class: a the items, b the size.
package androidx.collection

open class J {
    @JvmField var a: Array<Any?> = arrayOfNulls(16)
    @JvmField var b: Int = 0
}
