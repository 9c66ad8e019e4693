// Stand-in (Google Play services client, not served here): BaseGmsClient's ConnectionProgressReportCallbacks under
// the invented name client.ProgressCallbacks.
package client

import connection.ConnectionResult

interface ProgressCallbacks {
    fun handleResult(result: ConnectionResult)
}
