// Stand-in for a minified library name: Tink's shaded protobuf ExtensionRegistryLite under its minified name p_2.
package com.google.crypto.tink.shaded.protobuf

typealias p_2 = ExtensionRegistryLite
