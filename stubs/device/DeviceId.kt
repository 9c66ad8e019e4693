// Stand-in (VK's tracer): the tracer's device id under the word-package name device.DeviceId: a random id made
// once and kept in the tracer's preferences.
package device

import android.content.Context
import java.util.UUID

object DeviceId {
    @JvmStatic
    fun get(context: Context): String {
        val prefs = context.getSharedPreferences("tracer", Context.MODE_PRIVATE)
        return prefs.getString("device_id", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("device_id", it).apply()
        }
    }
}
