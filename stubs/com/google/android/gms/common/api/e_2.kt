// Stand-in (Google Play services, not served here): GoogleApiClient.OnConnectionFailedListener under the minified
// name com.google.android.gms.common.api.e_2 (b is onConnectionFailed).
package com.google.android.gms.common.api

import connection.ConnectionResult

interface e_2 {
    fun b(connectionResult: ConnectionResult)
}
