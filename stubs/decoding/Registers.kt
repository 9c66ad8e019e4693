// Stand-in for a minified library name: protobuf-lite's ArrayDecoders.Registers (the values a decode step hands
// back beside the new offset) under the invented name decoding.Registers.
package decoding

class Registers {
    @JvmField
    var intValue: Int = 0

    @JvmField
    var longValue: Long = 0L

    @JvmField
    var obj: Any? = null
}
