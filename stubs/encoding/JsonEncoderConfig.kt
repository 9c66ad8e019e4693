// Stand-in for a minified library name: Firebase encoders' JsonDataEncoderBuilder settings (encoders by type, the
// fallback, whether nulls are left out) under the invented name encoding.JsonEncoderConfig.
package encoding

class JsonEncoderConfig(
    @JvmField val objectEncoders: Map<Class<*>, (Any, JsonEncoderContext) -> Unit> = emptyMap(),
    @JvmField val valueEncoders: Map<Class<*>, (Any) -> String> = emptyMap(),
    @JvmField val defaultEncoder: ((Any, JsonEncoderContext) -> Unit)? = null,
    @JvmField val ignoreNulls: Boolean = false,
)
