// Stand-in for a minified library name: okhttp-tls's BasicDerAdapter.Codec (decodes and encodes the content of one
// DER element) under the invented name der.PaymentInteractor.
package der

import encoding.DerWriter

interface PaymentInteractor {
    fun readValue(reader: DerReader): Any?

    fun writeValue(writer: DerWriter, value: Any?)
}
