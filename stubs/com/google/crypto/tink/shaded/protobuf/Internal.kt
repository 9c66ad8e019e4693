// Stand-in for Tink's shaded protobuf Internal (shared constants), under its own name.
package com.google.crypto.tink.shaded.protobuf

import java.nio.charset.Charset

object Internal {
    @JvmField
    val UTF_8: Charset = Charsets.UTF_8
}
