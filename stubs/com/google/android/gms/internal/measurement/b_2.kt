// Stand-in for analytics (Play services measurement): an event of the measurement SDK (its name, time and
// parameters) under its minified name b_2; clone() copies the parameters.
package com.google.android.gms.internal.measurement

class b_2(@JvmField val name: String, @JvmField val timestamp: Long, params: Map<String, Any?>?) : Cloneable {
    @JvmField
    val params: MutableMap<String, Any?> = HashMap(params ?: emptyMap())

    public override fun clone(): b_2 = b_2(name, timestamp, params)
}
