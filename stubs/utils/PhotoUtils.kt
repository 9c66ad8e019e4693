// Stand-in for a sign-in SDK (Facebook): its report file writer under the invented name utils.PhotoUtils. Like the
// other crash-reporting stand-ins nothing is sent or written to disk: save keeps the report in memory by its name.
package utils

import java.util.concurrent.ConcurrentHashMap

object PhotoUtils {
    private val saved = ConcurrentHashMap<String, String>()

    @JvmStatic
    fun save(name: String, content: String) {
        saved[name] = content
    }
}
