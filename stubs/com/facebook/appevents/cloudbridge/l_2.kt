// Stand-in (Facebook SDK): the Conversions API's standard event names under the minified name
// com.facebook.appevents.cloudbridge.l_2; a() is the (lower-case) name as name the API takes.
package com.facebook.appevents.cloudbridge

enum class l_2(private val rawName: String) {
    PURCHASE("purchase");

    fun a(): String = rawName
}
