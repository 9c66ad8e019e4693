package der

import app.editor.DiskCacheEditor

/** Decodes and encodes the content of one kind of DER element (okhttp-tls's BasicDerAdapter.Codec). */
interface Codec {
    fun read(reader: DerReader): Any?

    fun write(writer: DiskCacheEditor, value: Any?)
}
