// Stand-in: Play services' ApiException (a failed call's status) under its own name (Play services are not served).
package com.google.android.gms.common.api

open class ApiException(@JvmField val status: Status) :
    Exception("${status.statusCode}: ${status.statusMessage ?: ""}") {
    val statusCode: Int
        get() = status.statusCode
}
