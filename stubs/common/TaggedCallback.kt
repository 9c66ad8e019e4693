// Stand-in for a minified library name: a class R8 merged from small Firebase callbacks; kind 7 is the transport
// factory's event transformer (an event as its bytes).
package common

class TaggedCallback(@JvmField val kind: Int) {
    fun transform(event: Any?): ByteArray = event.toString().toByteArray()
}
