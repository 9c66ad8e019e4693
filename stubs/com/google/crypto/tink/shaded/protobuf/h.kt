// Stand-in for a minified library name: Tink's shaded protobuf ByteString under its minified name h.
package com.google.crypto.tink.shaded.protobuf

typealias h = ByteString
