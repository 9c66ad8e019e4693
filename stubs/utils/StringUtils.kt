// Stand-in for a sign-in SDK (Facebook): Utility's sha256hash and mapToJsonStr under the invented name
// utils.StringUtils.
package utils

import java.security.MessageDigest
import org.json.JSONObject

object StringUtils {
    @JvmStatic
    fun hash(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun mapToString(map: Map<String, String>): String = JSONObject(map as Map<*, *>).toString()
}
