// Stand-in (Facebook SDK, not served; the app's sign-in and analytics SDKs are stand-ins): the Conversions API's app
// parameter keys under the minified name com.facebook.appevents.cloudbridge.a_2; a() is the (lower-case) name as key's raw name.
package com.facebook.appevents.cloudbridge

enum class a_2(private val rawName: String) {
    USER_DATA("user_data");

    fun a(): String = rawName
}
