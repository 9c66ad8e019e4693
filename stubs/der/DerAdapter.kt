// Stand-in for a minified library name: okhttp-tls's DerAdapter (reads and writes one kind of DER value) under the
// invented name der.DerAdapter.
package der

import encoding.DerWriter

interface DerAdapter<T> {
    fun fromDer(reader: DerReader): T

    fun toDer(writer: DerWriter, value: T)
}
