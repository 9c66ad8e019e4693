// Stand-in (Google Play services, not served here): ConnectionResult under the invented name
// connection.ConnectionResult; status 0 is success.
package connection

class ConnectionResult(val statusCode: Int) {
    fun isSuccess(): Boolean = statusCode == 0
}
