// Stand-in for a measurement task (analytics stand-in): sets the parameters added to every later event.
package com.google.android.gms.internal.measurement

import android.os.Bundle

class Y_2(private val client: m0_2, private val params: Bundle?, @Suppress("UNUSED_PARAMETER") kind: Int) : Runnable {
    override fun run() {
        client.defaultParameters = params
    }
}
