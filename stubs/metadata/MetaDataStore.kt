// Stand-in (Firebase Crashlytics): its MetaDataStore under the word-package name metadata.MetaDataStore: writes a
// session's user id and custom keys as small JSON files in the crash reports' folder.
package metadata

import org.json.JSONObject
import java.io.File

class MetaDataStore(private val folder: File) {

    fun writeUserId(sessionId: String, userId: String?) {
        write(File(folder, "$sessionId.user"), JSONObject().put("userId", userId ?: JSONObject.NULL))
    }

    fun writeKeys(sessionId: String, keys: Map<String, String>, isInternal: Boolean) {
        write(File(folder, if (isInternal) "$sessionId.internal-keys" else "$sessionId.keys"), JSONObject(keys as Map<*, *>))
    }

    private fun write(file: File, json: JSONObject) {
        folder.mkdirs()
        file.writeText(json.toString())
    }
}
