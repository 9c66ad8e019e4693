// Stand-in: okio's Path factory (Path.Companion) under the minified name K2.a_2; q(file) is File.toOkioPath().
package K2

import java.io.File
import okio.Path
import okio.Path.Companion.toOkioPath

object a_2 {
    @JvmStatic
    fun q(file: File): Path = file.toOkioPath()
}
