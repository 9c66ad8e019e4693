package multipart

import java.io.IOException
import java.io.OutputStream

object MultipartUtil {
    // CRLF and boundary dash bytes.
    val CRLF_BYTES: ByteArray = "\r\n".toByteArray(Charsets.UTF_8)
    val DASH_BYTES: ByteArray = "--".toByteArray(Charsets.UTF_8)

    // Append as a quoted string, escaping backslash, quote and CR with a backslash.
    fun appendQuoted(s: String, sb: StringBuilder) {
        sb.append('"')
        // This scan finds the first character needing escape. Without one, the string is appended
        // in one piece.
        var i = 0
        while (i < s.length) {
            val ch = s[i]
            if (ch == '"' || ch == '\\' || ch == '\r') break
            i++
        }
        if (i >= s.length) {
            sb.append(s)
        } else {
            // At least one char needs escaping: copy the whole string, escaping as it goes.
            for (ch in s) {
                // For example, a"b becomes "a\"b".
                if (ch == '"' || ch == '\\' || ch == '\r') sb.append('\\')
                sb.append(ch)
            }
        }
        sb.append('"')
    }

    // UTF-8 byte length - 1 byte for < 0x80, 2 for < 0x800, 4 for a surrogate pair, else 3.
    fun utf8Length(s: String): Int {
        var n = 0
        var i = 0
        while (i < s.length) {
            val c = s[i].code
            // A valid surrogate pair counts 4; an unpaired surrogate half counts 3. This matches the bytes
            // writeUtf8 emits for the same string.
            if (Character.isHighSurrogate(s[i]) && i + 1 < s.length && Character.isLowSurrogate(s[i + 1])) {
                n += 4
                i += 2
                continue
            }
            n += if (c < 0x80) 1 else if (c < 0x800) 2 else 3
            i++
        }
        return n
    }

    // Write a String to the stream as UTF-8: 1 byte below 0x80, 2 below 0x800, 4 for a surrogate pair, else 3.
    @Throws(IOException::class)
    fun writeUtf8(joiner: OutputStream, s: String) {
        var i = 0
        while (i < s.length) {
            val c = s[i].code
            when {
                // write(int) keeps only the low 8 bits.
                c < 0x80 -> joiner.write(c)
                c < 0x800 -> {
                    // For example, 0xE9 gives 0xC3 then 0xA9.
                    joiner.write(c shr 6 or 0xC0)
                    joiner.write(c and 0x3F or 0x80)
                }
                else -> {
                    if (Character.isHighSurrogate(s[i]) && i + 1 < s.length && Character.isLowSurrogate(s[i + 1])) {
                        val cp = Character.toCodePoint(s[i], s[i + 1])
                        joiner.write(cp shr 18 or 0xF0)
                        joiner.write(cp shr 12 and 0x3F or 0x80)
                        joiner.write(cp shr 6 and 0x3F or 0x80)
                        joiner.write(cp and 0x3F or 0x80)
                        i++
                    } else {
                        joiner.write(c shr 12 or 0xE0)
                        joiner.write(c shr 6 and 0x3F or 0x80)
                        joiner.write(c and 0x3F or 0x80)
                    }
                }
            }
            i++
        }
    }
}
