package by.dorrinix.sm.feature.user_customer_tasks

import android.content.Context
import app.interop.TaggedHolder
import coil3.disk.DiskCache
import okio.Path.Companion.toOkioPath
import java.io.File

/**
 * A lazy initializer R8 left in this package (kind picks what it makes). Kind 4 is the disk cache of the image loader
 * TaggedHolder.buildImageLoader builds: Coil's disk cache in the "image_cache" folder of the app's cache directory.
 */
class TaggedFunction(private val kind: Int, private val target: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        else -> {
            val context = (target as TaggedHolder).primary as Context
            DiskCache.Builder().directory(File(context.cacheDir, "image_cache").toOkioPath()).build()
        }
    }
}
