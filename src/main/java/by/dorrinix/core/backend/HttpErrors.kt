/*
 * Holds a Moshi-deserialized backend error body whose fields may be strings, maps or lists, and
 * reduces it to one display message or a flat list of key/message pairs. resolveMessage tries
 * errors, then message, then error and detail, returning at the first hit; collectErrors gathers
 * pairs from errors, message and error through the recursive flattenErrors.
 */
package by.dorrinix.core.backend

import com.squareup.moshi.JsonClass
import Xe.d_2
import zb.o_2

@JsonClass(generateAdapter = true)
data class HttpErrors(
    val message: String?,
    val errors: Any?,
    val error: Any?,
    val key: String?,
    val id: String?,
    val detail: String?
) {
    /**
     * Set only as a side effect of resolveMessage when errors is a list whose first element is a
     * map; null before that call.
     */
    var errorKey: String? = null
    var errorMessage: String? = null


    companion object {
        /**
         * Scans map values in iteration order and returns the first string found directly, through
         * o_2 on a nested map, or as a list's first element; exceptions are logged and give null.
         */
        fun extractMessage(value: Any?): String? {
            try {
                if (value is Map<*, *>) {
                    value.values.forEach { v ->
                        if (v is String) return v
                        if (v is Map<*, *>) {
                            val ff = o_2.g0(v.values)
                            if (ff is List<*>) {
                                o_2.h0(ff)?.let { bn ->
                                    if (bn is String) return bn
                                }
                            }
                        }
                        if (v is List<*>) {
                            // A non-string first element throws here, which ends the scan and
                            // returns null.
                            if (v.isNotEmpty()) return v.first() as String
                        }
                    }
                }
            } catch (e: Exception) {
                d_2.e(e)
            }
            return null
        }

        /**
         * Map keys become the key for their subtree, lists keep defaultKey, and other values add
         * nothing; {"email": ["bad", "taken"]} gives (email, bad), (email, taken).
         */
        fun flattenErrors(v: Any?, defaultKey: String): ArrayList<Pair<String, String>> {
            val ret = ArrayList<Pair<String, String>>()

            if (v is Map<*, *>) {
                v.forEach { (k, vv) -> ret += flattenErrors(vv, k.toString()) }
            }

            if (v is List<*>) {
                v.forEach { ret += flattenErrors(it, defaultKey) }
            }

            if (v is String) {
                ret += Pair(defaultKey, v)
            }

            return ret
        }
    }

    fun collectErrors(): ArrayList<Pair<String, String>> {
        val ret = ArrayList<Pair<String, String>>()

        try {
            ret += flattenErrors(errors, "key")
            ret += flattenErrors(message, key ?: "key")
            ret += flattenErrors(error, "key")
        } catch (e: Exception) {
            d_2.e(e)
        }

        return ret
    }

    // Resolves the most specific error message available.
    fun resolveMessage(): String? {
        try {
            when (errors) {
                is Map<*, *> -> return extractMessage(errors)
                is List<*> -> {
                    // An empty list throws here and the catch returns null without trying message,
                    // error or detail.
                    val firstError = errors[0]
                    if (firstError is String) {
                        return firstError
                    } else if (firstError is Map<*, *>) {
                        if (firstError.containsKey("key")) errorKey = firstError["key"].toString()
                        if (firstError.containsKey("message")) errorMessage = firstError["message"].toString()
                        // The key is used only when the message is absent or empty.
                        return if (errorMessage.isNullOrEmpty()) errorKey else errorMessage
                    } else if (firstError is List<*> && firstError[0] is String) {
                        return firstError[0].toString()
                    }
                    return null
                }
            }
            if (!message.isNullOrEmpty()) return message
        } catch (e: Exception) { return null }

        try {
            if (error is Map<*, *>) return extractMessage(error)
            if (!detail.isNullOrEmpty()) return detail
            if (error is String) return error
        } catch (e: Exception) { return null }

        return null
    }
}
