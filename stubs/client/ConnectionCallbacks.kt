// Stand-in (Google Play services client, not served here): GoogleApiClient's ConnectionCallbacks under the invented
// name client.ConnectionCallbacks.
package client

interface ConnectionCallbacks {
    fun onConnected()

    fun onConnectionSuspended(i: Int)
}
