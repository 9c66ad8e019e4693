// Stand-in for a minified library name: okhttp-tls's DerWriter (writes DER elements to an okio sink) under the
// invented name encoding.DerWriter.
package encoding

import okio.BufferedSink

class DerWriter(private val sink: BufferedSink) {

    /** The type hints of the enclosing writes, innermost last. */
    @JvmField
    val typeHintStack: MutableList<Any?> = ArrayList()

    fun sink(): BufferedSink = sink
}
