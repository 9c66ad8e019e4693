// Stand-in: Moshi.Builder under the invented name json.AdapterBuilder (the real builder is final, so
// this holds one): `addAdapter` adds an annotated adapter object, `addTypeAdapter` an adapter for a
// type; com.squareup.moshi.G_2 builds the Moshi from it.
package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class AdapterBuilder(@JvmField val kind: Int) {

    @JvmField
    val builder: Moshi.Builder = Moshi.Builder()

    fun addAdapter(adapter: Any): AdapterBuilder = apply { builder.add(adapter) }

    fun <T> addTypeAdapter(type: Type, adapter: JsonAdapter<T>): AdapterBuilder = apply { builder.add(type, adapter) }
}
