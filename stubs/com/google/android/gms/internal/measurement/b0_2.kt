// Stand-in for a measurement task (analytics stand-in): switches event collection on or off.
package com.google.android.gms.internal.measurement

class b0_2(private val client: m0_2, private val enabled: Boolean, @Suppress("UNUSED_PARAMETER") kind: Int) : Runnable {
    override fun run() {
        client.collectionEnabled = enabled
    }
}
