// Stand-in for a minified library name: OkHttp's connection settings of a pool (timeouts in ms, retries, fast
// fallback, and the client they came from) under the invented name connection.ConnectionOptions.
package connection

class ConnectionOptions(
    @JvmField val taskRunner: concurrent.TaskRunner,
    @JvmField val readTimeoutMillis: Int,
    @JvmField val writeTimeoutMillis: Int,
    @JvmField val socketConnectTimeoutMillis: Int,
    @JvmField val pingIntervalMillis: Int,
    @JvmField val retryOnConnectionFailure: Boolean,
    @JvmField val fastFallback: Boolean,
    @JvmField val client: Any?,
)
