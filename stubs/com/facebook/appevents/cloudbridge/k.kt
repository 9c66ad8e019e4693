// Stand-in (Facebook SDK): the Conversions API's event fields under the minified name
// com.facebook.appevents.cloudbridge.k; a() is the (lower-case) name as field's raw name.
package com.facebook.appevents.cloudbridge

enum class k(private val rawName: String) {
    EVENT_NAME("event_name"),
    EVENT_TIME("event_time");

    fun a(): String = rawName
}
