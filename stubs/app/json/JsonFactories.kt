// Stand-in: the Moshi adapter factory the payment Moshi adds after its date adapter, under the name
// app.json.JsonFactories.FACTORY: moshi-kotlin's KotlinJsonAdapterFactory (served), which reads Kotlin classes
// (a class with a generated adapter keeps it).
package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object JsonFactories {
    @JvmField
    val FACTORY: JsonAdapter.Factory = KotlinJsonAdapterFactory()
}
