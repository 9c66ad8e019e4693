/*
 * Ties a JSON name to its adapter, Kotlin property, optional constructor parameter and property
 * index.
 */
package json

import com.squareup.moshi.JsonAdapter
import app.ui.common.KotlinParameter
import app.ui.common.KotlinProperty

internal data class Binding<T, P>(
    val jsonName: String,
    val adapter: JsonAdapter<T>,
    val property: KotlinProperty,
    val parameter: KotlinParameter?,
    val propertyIndex: Int
)
