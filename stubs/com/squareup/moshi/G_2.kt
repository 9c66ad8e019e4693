// Stand-in: com.squareup.moshi.Moshi under its minified name G_2, made from a builder (the real
// constructor is internal). A thin wrapper: the real Moshi the builder builds does the work.
package com.squareup.moshi

import java.lang.reflect.Type

class G_2(@JvmField val moshi: Moshi) {

    constructor(builder: Moshi.Builder) : this(builder.build())

    constructor(registry: serialization.SerializationRegistry) : this(registry.builder)

    constructor(builder: json.AdapterBuilder) : this(builder.builder)

    /** A Moshi with that adapter factory added. */
    constructor(factory: JsonAdapter.Factory) : this(Moshi.Builder().add(factory))

    fun <T> adapter(type: Class<T>): JsonAdapter<T> = moshi.adapter(type)

    fun <T> adapter(type: Type): JsonAdapter<T> = moshi.adapter(type)

    /** adapter under its minified name. */
    fun <T> a(type: Class<T>): JsonAdapter<T> = moshi.adapter(type)
}
