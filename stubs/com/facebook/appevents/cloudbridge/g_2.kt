// Stand-in (Facebook SDK): the Conversions API's field tables under the minified name
// com.facebook.appevents.cloudbridge.g_2: a (app parameter -> f_2), b (custom-event field -> e_2), c (event name ->
// l_2), and a(value, key), the value as the API takes it. The stand-in SDK maps no fields, so the tables are empty.
package com.facebook.appevents.cloudbridge

object g_2 {
    @JvmField
    val a: Map<a_2, f_2> = emptyMap()

    @JvmField
    val b: Map<o_2, e_2> = emptyMap()

    @JvmField
    val c: Map<String, l_2> = emptyMap()

    /** The value as the API takes it: text for anything that is not a number or text already. */
    @JvmStatic
    fun a(value: Any, key: String): Any? = if (value is Number || value is String) value else value.toString()
}
