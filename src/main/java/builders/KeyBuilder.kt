// Tink's key and parameters builders, which R8 merged into the app's
// app.interop.TaggedHolder (its buildAesCmacKey, buildHmacKey, setKeySize, ...), under the name builders.KeyBuilder.
package builders

typealias KeyBuilder = app.interop.TaggedHolder
