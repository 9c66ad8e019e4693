// Stand-in (Facebook SDK): the fields of one custom app event under the minified name
// com.facebook.appevents.cloudbridge.o_2; a() is the (lower-case) name as field's raw name.
package com.facebook.appevents.cloudbridge

enum class o_2(private val rawName: String) {
    EVENT_NAME("event_name"),
    EVENT_TIME("event_time");

    fun a(): String = rawName
}
