// Stand-in for a minified library name: Kotlin's Array.copyInto as R8 left it (destinationOffset, startIndex, the
// default mask, source, destination) under the invented name arrays.ArrayCopy: the source from startIndex to its end
// is copied into the destination from destinationOffset.
package arrays

object ArrayCopy {
    @JvmStatic
    fun copyInto(destinationOffset: Int, startIndex: Int, defaultMask: Int, source: Array<*>, destination: Array<Any?>) {
        System.arraycopy(source, startIndex, destination, destinationOffset, source.size - startIndex)
    }
}
