// Stand-in for a minified helper class (R8 merged small Kotlin helpers under this name): the members the
// app calls, each doing the plain work its callers expect (wrap a loaded value or an error into the app's
// NetworkResult, write one JSON property and name the next, build a string of a given capacity).
// z: Koin's scoped registration (a definition into a module, one instance per scope).
package androidx.privacysandbox.ads.adservices.java.internal

import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

object a_2 {
    /** Koin's scoped registration: the definition goes into the module with one instance kept per scope. */
    @JvmStatic
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    fun <T> z(definition: org.koin.core.definition.BeanDefinition<T>, module: ce.a_2) {
        module.register(org.koin.core.instance.ScopedInstanceFactory(definition))
    }

    /** Wraps a loaded value into a success result of the given type; the value must not be null. */
    @JvmStatic
    fun <T> n(value: Any?, name: String, body: Any?, type: Class<T>): NetworkResult<T> {
        if (value == null) throw NullPointerException("Parameter specified as non-null is null: $name")
        @Suppress("UNCHECKED_CAST")
        return NetworkSuccess(type, body as T)
    }

    /** Wraps an error into an error result of the given type; the error must not be null. */
    @JvmStatic
    fun <T> o(error: Throwable?, name: String, body: Throwable?, type: Class<T>): NetworkResult<T> {
        if (error == null || body == null) throw NullPointerException("Parameter specified as non-null is null: $name")
        return ErrorResult(body, type)
    }

    /** Writes a value with its adapter, then the name of the next property. */
    @JvmStatic
    fun <T> y(value: T, adapter: JsonAdapter<T>, writer: JsonWriter, nextName: String) {
        adapter.toJson(writer, value)
        writer.name(nextName)
    }

    /** A string of the given text, built with the given capacity. */
    @JvmStatic
    fun q(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()

    /** (orphans) The error for an entry a caller never expects (R8 kept only the throw of its cast). */
    @JvmStatic
    fun p(iterator: Iterator<*>): Throwable = IllegalStateException("Unexpected entry: ${iterator.next()}")

    /** A builder holding the five parts in order (R8 merged the string concatenation here). */
    @JvmStatic
    fun x(a: String?, b: String?, c: String?, d: String?, e: String?): StringBuilder =
        StringBuilder().append(a).append(b).append(c).append(d).append(e)

    /** Kotlin's property reference for a delegated property's getter (Reflection.property1 over PropertyReference1Impl). */
    @JvmStatic
    fun l(
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        factory: kotlin.jvm.internal.ReflectionFactory,
    ): kotlin.reflect.KProperty1<*, *> =
        factory.property1(kotlin.jvm.internal.PropertyReference1Impl(owner, name, signature, flags))
}
