// Stand-in: Timber (the logging library) under its minified name Xe.d_2; each call goes to the real Timber.
package Xe

import timber.log.Timber

object d_2 {
    /** Timber's tree front (Timber.Forest). */
    @JvmField
    val a: Front = Front()

    /** Logs an error. */
    @JvmStatic
    fun e(error: Throwable) = Timber.e(error)

    class Front {
        /** Logs an error. */
        fun e(error: Throwable) = Timber.e(error)

        /** Logs a debug message. */
        fun a(message: String) = Timber.d(message)

        /** Sets the tag of the next message. */
        fun l(tag: String) {
            Timber.tag(tag)
        }
    }
}
