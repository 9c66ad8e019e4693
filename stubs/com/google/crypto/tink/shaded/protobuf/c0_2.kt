// Stand-in for a minified library name: Tink's shaded protobuf Schema (how one message type is made, read and
// frozen) under its minified name c0_2: d() newInstance, f(message, data, start, end, registers) mergeFrom, b(message)
// makeImmutable.
package com.google.crypto.tink.shaded.protobuf

interface c0_2<T> {
    fun d(): T

    fun f(message: T, data: ByteArray, start: Int, end: Int, registers: decoding.Registers)

    fun b(message: T)
}
