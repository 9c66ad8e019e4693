// Stand-in (Facebook SDK): the Conversions API's other event fields that are forwarded as they are, under the
// minified name com.facebook.appevents.cloudbridge.d_2; a() is the (lower-case) name as field's raw name.
package com.facebook.appevents.cloudbridge

enum class d_2(private val rawName: String) {
    EVENT_ID("event_id");

    fun a(): String = rawName
}
