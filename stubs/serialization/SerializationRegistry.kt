// Stand-in: Moshi.Builder under the invented name serialization.SerializationRegistry (the real
// builder is final, so this holds one): `register` adds an adapter for a type, `add` a factory;
// com.squareup.moshi.G_2 builds the Moshi from it.
package serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class SerializationRegistry(@JvmField val kind: Int) {

    @JvmField
    val builder: Moshi.Builder = Moshi.Builder()

    fun <T> register(type: Type, adapter: JsonAdapter<T>): SerializationRegistry = apply { builder.add(type, adapter) }

    fun add(factory: JsonAdapter.Factory): SerializationRegistry = apply { builder.add(factory) }
}
