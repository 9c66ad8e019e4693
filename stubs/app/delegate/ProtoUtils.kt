// Stand-in: Play services measurement's proto helper under the word name app.delegate.ProtoUtils: mergeFrom(builder,
// bytes) fills the builder from the serialized message and gives it back.
package app.delegate

import com.google.android.gms.internal.measurement.c2_2
import java.io.IOException

object ProtoUtils {
    @JvmStatic
    @Throws(IOException::class)
    fun mergeFrom(builder: c2_2, data: ByteArray?): c2_2 {
        builder.mergeFrom(data ?: throw IOException("no event data"))
        return builder
    }
}
