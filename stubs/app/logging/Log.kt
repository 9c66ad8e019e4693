// Stand-in: the logger holder under the invented name app.logging.Log; its logger is the Timber facade.
package app.logging

object Log {
    @JvmField
    val logger = logging.Logger
}
