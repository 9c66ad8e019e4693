// Stand-in (Google Play services client, not served here): BaseGmsClient under the invented name
// client.PendingResultUtil: a client asks its service with its scopes; a failed connection goes to its listener.
package client

abstract class PendingResultUtil {
    @JvmField
    var connectionFailedListener: ConnectionFailedListener? = null

    abstract fun scopes(): Set<Any?>

    abstract fun requestService(accountAccessor: Any?, scopes: Set<Any?>)
}
