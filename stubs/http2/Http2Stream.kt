// Stand-in: OkHttp's Http2Stream under the word-package name http2, with the members the settings callback reads: the
// send window (writeBytesMaximum) and close with an error code. A small working class: the real stream's members are
// internal to OkHttp.
package http2

import java.io.IOException

open class Http2Stream(val id: Int) {
    var writeBytesMaximum: Long = 0L

    var errorCode: ErrorCode? = null
        private set

    var errorException: IOException? = null
        private set

    @Synchronized
    open fun close(rstStatusCode: ErrorCode, errorException: IOException?) {
        if (errorCode != null) return
        errorCode = rstStatusCode
        this.errorException = errorException
        (this as java.lang.Object).notifyAll()
    }
}
