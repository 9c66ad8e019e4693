// Stand-in for a minified library name: ZXing's Writer (encodes contents as a bar code of a format) under the
// invented name barcode.BarcodeWriter.
package barcode

import java.util.EnumMap
import matrix.BitMatrix

interface BarcodeWriter {
    fun encodeUpcA(contents: String?, format: Int, hints: EnumMap<*, *>?): BitMatrix
}
