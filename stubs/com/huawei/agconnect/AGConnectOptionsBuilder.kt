// Stand-in (Huawei AGConnect): AGConnectOptionsBuilder reads the app's agconnect-services.json (JSON) and build
// keeps its values as the process's AGConnect options; nothing leaves the machine.
package com.huawei.agconnect

import android.content.Context
import org.json.JSONObject
import java.io.InputStream

class AGConnectOptionsBuilder {
    private var inputStream: InputStream? = null

    fun setInputStream(inputStream: InputStream): AGConnectOptionsBuilder {
        this.inputStream = inputStream
        return this
    }

    fun build(context: Context): AGConnectOptions {
        val text = inputStream?.use { it.readBytes().toString(Charsets.UTF_8) } ?: "{}"
        return AGConnectOptions(context.packageName, JSONObject(text)).also { current = it }
    }

    class AGConnectOptions(val packageName: String, private val values: JSONObject) {
        /** A value by its path in the file, such as "client/app_id"; null when absent. */
        fun getString(path: String): String? {
            var node: Any? = values
            for (part in path.split('/')) {
                node = (node as? JSONObject)?.opt(part)
            }
            return node?.toString()
        }
    }

    companion object {
        @JvmStatic
        var current: AGConnectOptions? = null
            private set
    }
}
