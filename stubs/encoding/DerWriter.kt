// Stand-in for a minified library name: okhttp-tls's DerWriter (writes DER elements to an okio sink) under the
// invented name encoding.DerWriter; it is the output.JsonWriter the list codecs (json.Adapter) write to.
package encoding

import okio.BufferedSink

class DerWriter(private val sink: BufferedSink) : output.JsonWriter {

    /** Whether the element being written holds elements (set when one is written into it). */
    @JvmField
    var constructed: Boolean = false

    /** The type hints of the enclosing writes, innermost last. */
    @JvmField
    val typeHintStack: MutableList<Any?> = ArrayList()

    fun sink(): BufferedSink = sink
}
