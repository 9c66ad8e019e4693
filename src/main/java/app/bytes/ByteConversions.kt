package app.bytes

import app.crypto.ByteSequence

object ByteConversions {
    /** The bytes as a sequence (a copy, so later changes to the array do not reach it). */
    @JvmStatic
    fun toByteSequence(bytes: ByteArray): ByteSequence = ByteSequence(bytes.copyOf())
}
