// Stand-in for a measurement task (analytics stand-in): sets the user id, or clears it with null.
package com.google.android.gms.internal.measurement

class a0_2(private val client: m0_2, private val id: String?, @Suppress("UNUSED_PARAMETER") kind: Int) : Runnable {
    override fun run() {
        client.userId = id
    }
}
