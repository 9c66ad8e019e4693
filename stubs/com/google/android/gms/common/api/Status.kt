// Stand-in: Play services' Status (a result code and message) under its own name (Play services are not served).
package com.google.android.gms.common.api

class Status @JvmOverloads constructor(@JvmField val statusCode: Int, @JvmField val statusMessage: String? = null) {
    override fun toString(): String = "Status{statusCode=$statusCode, resolution=null}"
}
