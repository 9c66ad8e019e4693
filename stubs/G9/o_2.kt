// Stand-in: Moshi's KotlinJsonAdapterFactory (moshi-kotlin) under the minified name G9.o_2; made with R8's merged-class
// kind, it hands every lookup to the real factory (Kotlin classes without generated adapters, by reflection).
package G9

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type

class o_2(@Suppress("unused") val kind: Int) : JsonAdapter.Factory {
    private val factory = KotlinJsonAdapterFactory()

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? =
        factory.create(type, annotations, moshi)
}
