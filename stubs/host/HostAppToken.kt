// Stand-in (VK's tracer): the host app's tracer token under the word-package name host.HostAppToken, read from the
// app's manifest meta-data "ru.ok.tracer.HOST_APP_TOKEN" (null when absent).
package host

import android.content.Context
import android.content.pm.PackageManager

object HostAppToken {
    @JvmStatic
    fun read(context: Context): String? = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("ru.ok.tracer.HOST_APP_TOKEN")
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
