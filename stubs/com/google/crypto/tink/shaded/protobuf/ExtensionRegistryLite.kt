// Stand-in for Tink's shaded protobuf ExtensionRegistryLite (Tink is not served here): the registry of extensions
// a parse may use. Tink's messages have no extensions, so the empty registry (a(), getEmptyRegistry()) is the one
// every caller passes.
package com.google.crypto.tink.shaded.protobuf

class ExtensionRegistryLite private constructor() {
    companion object {
        private val EMPTY = ExtensionRegistryLite()

        @JvmStatic
        fun getEmptyRegistry(): ExtensionRegistryLite = EMPTY

        /** getEmptyRegistry() under its minified name. */
        @JvmStatic
        fun a(): ExtensionRegistryLite = EMPTY
    }
}
