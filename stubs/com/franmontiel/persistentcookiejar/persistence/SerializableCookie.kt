// Stand-in: PersistentCookieJar's SerializableCookie (not served on Maven): an okhttp3.Cookie (a) written to and read
// back from an object stream field by field.
package com.franmontiel.persistentcookiejar.persistence

import okhttp3.Cookie
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

class SerializableCookie : Serializable {
    @Transient
    var a: Cookie? = null

    private fun writeObject(out: ObjectOutputStream) {
        val cookie = a!!
        out.writeObject(cookie.name)
        out.writeObject(cookie.value)
        out.writeLong(if (cookie.persistent) cookie.expiresAt else -1L)
        out.writeObject(cookie.domain)
        out.writeObject(cookie.path)
        out.writeBoolean(cookie.secure)
        out.writeBoolean(cookie.httpOnly)
        out.writeBoolean(cookie.hostOnly)
    }

    private fun readObject(input: ObjectInputStream) {
        val builder = Cookie.Builder().name(input.readObject() as String).value(input.readObject() as String)
        val expiresAt = input.readLong()
        if (expiresAt != -1L) builder.expiresAt(expiresAt)
        val domain = input.readObject() as String
        builder.path(input.readObject() as String)
        if (input.readBoolean()) builder.secure()
        if (input.readBoolean()) builder.httpOnly()
        if (input.readBoolean()) builder.hostOnlyDomain(domain) else builder.domain(domain)
        a = builder.build()
    }

    companion object {
        private const val serialVersionUID = 1L

        /** The cookie serialized and hex-encoded, two characters a byte, high nibble first. */
        fun encode(cookie: Cookie): String {
            val bytes = java.io.ByteArrayOutputStream()
            // A write failure here throws out of encode, unlike the library's encode, which
            // catches the IOException and returns null.
            ObjectOutputStream(bytes).use { it.writeObject(SerializableCookie().apply { a = cookie }) }
            return bytes.toByteArray().joinToString("") { "%02x".format(it.toInt() and 0xff) }
        }
    }
}
