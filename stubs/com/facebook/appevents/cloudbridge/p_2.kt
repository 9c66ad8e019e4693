// Stand-in (Facebook SDK): the Conversions API's fixed keys and values under the minified name
// com.facebook.appevents.cloudbridge.p_2; a() is the (lower-case) name as raw key or value.
package com.facebook.appevents.cloudbridge

enum class p_2(private val rawName: String) {
    EVENT("event"),
    ACTION_SOURCE("action_source"),
    APP("app"),
    MOBILE_APP_INSTALL("mobile_app_install"),
    INSTALL_EVENT_TIME("install_event_time");

    fun a(): String = rawName
}
