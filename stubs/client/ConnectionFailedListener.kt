// Stand-in (Google Play services client, not served here): GoogleApiClient's OnConnectionFailedListener under the
// invented name client.ConnectionFailedListener.
package client

import connection.ConnectionResult

interface ConnectionFailedListener {
    fun onConnectionFailed(connectionResult: ConnectionResult)
}
