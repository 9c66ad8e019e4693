// Stand-in for a minified library name: OkHttp's ConnectionListener (hears connection events) under the invented
// name pool.PoolListener; NONE hears nothing.
package pool

open class PoolListener {
    open fun connectionClosed(connection: Any?) {}

    companion object {
        @JvmField
        val NONE = PoolListener()
    }
}
