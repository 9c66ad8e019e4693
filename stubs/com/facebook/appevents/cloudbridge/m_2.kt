// Stand-in (Facebook SDK): the Conversions API's body sections under the minified name
// com.facebook.appevents.cloudbridge.m_2; a() is the (lower-case) name as section's raw name. USER_DATA (0) and APP_DATA (1) come first:
// the app-parameter table sorts by that order.
package com.facebook.appevents.cloudbridge

enum class m_2(private val rawName: String) {
    USER_DATA("user_data"),
    APP_DATA("app_data"),
    CUSTOM_DATA("custom_data"),
    CUSTOM_EVENTS("custom_events");

    fun a(): String = rawName
}
