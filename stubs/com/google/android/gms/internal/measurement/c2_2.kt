// Stand-in: Play services' protobuf-lite message builder (GeneratedMessageLite.Builder) under the minified name
// com.google.android.gms.internal.measurement.c2_2 (Play services is not served here): b the message being built,
// g() copyOnWrite (this builder owns b already), e() build (the message).
package com.google.android.gms.internal.measurement

abstract class c2_2(@JvmField val b: Any) {
    fun g() {
    }

    fun e(): Any = b

    /** Fills the message from its serialized bytes (ProtoUtils.mergeFrom). */
    abstract fun mergeFrom(data: ByteArray)
}
