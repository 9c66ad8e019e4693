// Stand-in for the backend's request and answer: what one HTTP call to a stand-in host carries
// (method, host, path, query, headers, body) and the JSON answer it gets, written in the field
// names of the app's Moshi entities.
package standin.backend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class StandInRequest(
    val method: String,
    /** The part of the host name before the domain: "s.api", "user", "notifications", ... */
    val host: String,
    val path: String,
    val query: List<Pair<String, String>>,
    val headers: Map<String, String>,
    val body: ByteArray
) {
    fun header(name: String): String? = headers[name.lowercase()]

    fun query(name: String): String? = query.firstOrNull { it.first == name }?.second

    fun queryAll(name: String): List<String> = query.filter { it.first == name }.map { it.second }

    val bodyText: String get() = String(body, Charsets.UTF_8)

    /** The JSON body as maps, lists, strings, numbers (doubles) and booleans; an empty body is an empty object. */
    @Suppress("UNCHECKED_CAST")
    fun json(): Map<String, Any?> =
        if (body.isEmpty()) emptyMap() else (Json.adapter.fromJson(bodyText) as? Map<String, Any?>) ?: emptyMap()

    /** The Authorization value without a "Bearer " prefix, if one was sent. */
    val token: String? get() = header("authorization")?.removePrefix("Bearer ")?.trim()?.ifEmpty { null }

    /** Matches the path against a pattern like "/tasks/{id}/proposals"; the values of {names} or null. */
    fun match(method: String, pattern: String): Map<String, String>? {
        if (!this.method.equals(method, ignoreCase = true)) return null
        val want = pattern.trim('/').split('/')
        val have = path.trim('/').split('/')
        if (want.size != have.size) return null
        val values = HashMap<String, String>()
        for (i in want.indices) {
            if (want[i].startsWith("{")) values[want[i].trim('{', '}')] = have[i]
            else if (want[i] != have[i]) return null
        }
        return values
    }

    override fun toString() = "$method https://$host$path"
}

class StandInResponse(val code: Int, val body: ByteArray, val contentType: String = "application/json; charset=utf-8") {
    companion object {
        fun json(value: Any?, code: Int = 200) =
            StandInResponse(code, Json.adapter.toJson(value).toByteArray(Charsets.UTF_8))

        fun empty(code: Int = 200) = StandInResponse(code, ByteArray(0))

        /** The {"id","title","detail"} error body the app's HttpErrorWithDetail reads. */
        fun error(code: Int, detail: String, id: String? = null) =
            json(mapOf("id" to id, "title" to detail, "detail" to detail), code)
    }
}

/** Thrown by a host to answer with an error status. */
class StandInFailure(val response: StandInResponse) : RuntimeException(String(response.body, Charsets.UTF_8))

fun fail(code: Int, detail: String, id: String? = null): Nothing = throw StandInFailure(StandInResponse.error(code, detail, id))

/** Refuses one field with 422 and the {"message", "errors": {field: [message]}} body HttpErrors reads per field. */
fun validation(field: String, message: String): Nothing = throw StandInFailure(
    StandInResponse.json(mapOf("message" to message, "errors" to mapOf(field to listOf(message))), 422)
)

object Json {
    val adapter: JsonAdapter<Any> = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()

    /** RFC 3339 with the backend's own offset (Minsk, +03:00), as it writes its dates. */
    fun date(date: Date): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("Europe/Minsk") }
        .format(date)
}

fun Map<String, Any?>.string(name: String): String? = this[name]?.let { if (it is Double && it == Math.floor(it)) it.toLong().toString() else it.toString() }

fun Map<String, Any?>.long(name: String): Long? = when (val value = this[name]) {
    is Number -> value.toLong()
    is String -> value.toLongOrNull()
    else -> null
}

fun Map<String, Any?>.bool(name: String): Boolean? = this[name] as? Boolean

@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.obj(name: String): Map<String, Any?>? = this[name] as? Map<String, Any?>

fun Map<String, Any?>.list(name: String): List<Any?>? = this[name] as? List<Any?>
