package app.tagged

/** A call's outcome as Play services reports it (Status): its code and message; code 0 is success. */
class ApiStatus(@JvmField val statusCode: Int, @JvmField val statusMessage: String? = null) {
    fun isSuccess(): Boolean = statusCode <= 0
}

/** A result that carries its status (Play services' Result). */
interface StatusResult {
    fun getStatus(): ApiStatus
}
