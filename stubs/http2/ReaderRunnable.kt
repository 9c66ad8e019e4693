// Stand-in: OkHttp's Http2Connection.ReaderRunnable under the word-package name http2: the reader of one connection.
package http2

open class ReaderRunnable(val connection: Http2Connection)
