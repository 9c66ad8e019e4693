// Stand-in (Google Play services, not served here): GoogleApiClient.ConnectionCallbacks under the minified name
// com.google.android.gms.common.api.d_2.
package com.google.android.gms.common.api

interface d_2 {
    fun onConnected()

    fun onConnectionSuspended(i: Int)
}
