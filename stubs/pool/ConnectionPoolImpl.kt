// Stand-in for a minified library name: OkHttp's RealConnectionPool (idle connections kept for reuse, 5 minutes by
// default) under the invented name pool.ConnectionPoolImpl, holding the real OkHttp pool.
package pool

import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool

class ConnectionPoolImpl(
    @JvmField val taskRunner: concurrent.TaskRunner,
    @JvmField val timeUnit: TimeUnit,
    @JvmField val listener: PoolListener,
    @JvmField val options: connection.ConnectionOptions,
) {
    @JvmField
    val pool: ConnectionPool = ConnectionPool(5, 5, timeUnit)

    fun idleConnectionCount(): Int = pool.idleConnectionCount()

    fun evictAll() = pool.evictAll()
}
