// Stand-in for a minified library name: Tink's shaded protobuf ProtobufList (a repeated field's list, frozen once
// the message is built) under its minified name B_2.
package com.google.crypto.tink.shaded.protobuf

open class B_2<E> : java.util.ArrayList<E>() {
    var isModifiable: Boolean = true
        private set

    fun makeImmutable() {
        isModifiable = false
    }

    override fun add(element: E): Boolean {
        check(isModifiable) { "The list is immutable" }
        return super.add(element)
    }
}
