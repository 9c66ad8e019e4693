// Stand-in (Facebook SDK): the Conversions API gateway's state under the minified name
// com.facebook.appevents.cloudbridge.j_2: c the credentials (a dataset id, b the gateway's base URL, c the access
// key; unset until the app configures the gateway, which the stand-in SDK never does), b() the queue of event
// bodies waiting to be posted (d), a the answer codes whose body is read.
package com.facebook.appevents.cloudbridge

object j_2 {
    class Credentials(@JvmField val a: String, @JvmField val b: String, @JvmField val c: String)

    @JvmField
    val a: Set<Int> = setOf(200, 202)

    lateinit var c: Credentials

    @JvmField
    var d: MutableList<Map<String, Any?>>? = null

    @JvmStatic
    fun b(): MutableList<Map<String, Any?>> = d ?: ArrayList<Map<String, Any?>>().also { d = it }
}
