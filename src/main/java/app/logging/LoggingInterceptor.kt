/*
 * Logs each HTTP exchange passing through an OkHttp chain to Logger2, with the level setting how
 * much is written. The request line comes first. At HEADERS or BODY the request headers follow,
 * and at BODY so does the request body, but only when it can be read without using it up or
 * decoding it. The call then proceeds, and the response line with elapsed time is logged, then the
 * response headers and body on the same terms. Response bodies are buffered by peeking the source,
 * so the returned Response can still be read in full by the caller.
 */
package app.logging

import app.utils.CommonUtils.Companion.isProbablyText
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okhttp3.logging.HttpLoggingInterceptor.Level
import okio.Buffer
import okio.GzipSource
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit

class LoggingInterceptor(private val logger: Logger2) : Interceptor {
    /**
     * Volatile so a level changed on another thread is seen by the next intercept call; NONE turns
     * the interceptor into a plain pass-through.
     */
    @Volatile
    var level: Level = Level.NONE

    /**
     * Writes the i-th header as one "name: value" line; i must be below headers.size.
     */
    fun logHeader(headers: Headers, i: Int) {
        logger.log(headers.name(i) + ": " + headers.value(i))
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // The level is read once into a local, so one exchange is logged at a single level even if
        // the field changes during the call.
        val level = this.level
        when (level) {
            Level.NONE -> return chain.proceed(chain.request())
            else -> {
                val isBody = level == Level.BODY
                // At BASIC neither flag is set, so only the start and end lines are written; BODY
                // implies headers.
                val logHeaders = level == Level.BODY || level == Level.HEADERS
                val request = chain.request()
                val requestBody = request.body
                val connection = chain.connection()
                // Example: a GET over an HTTP/2 connection logs "--> GET <url> h2"; the protocol
                // is left out when the chain has no connection.
                var requestStartMessage = "--> ${request.method} ${request.url}${if (connection != null) " ${connection.protocol()}" else ""}"
                // Without header logging the body size goes on the start line instead; an unknown
                // length shows as -1.
                if (!logHeaders && requestBody != null) {
                    requestStartMessage += " (${requestBody.contentLength()}-byte body)"
                }
                logger.log(requestStartMessage)
                if (logHeaders) {
                    val headers = request.headers
                    if (requestBody != null) {
                        val contentType = requestBody.contentType()
                        // Content-Type and Content-Length come from the body object, so they are
                        // logged only when no explicit header of that name will print them in the
                        // loop below.
                        if (contentType != null && headers.get("Content-Type") == null) {
                            logger.log("Content-Type: $contentType")
                        }
                        if (requestBody.contentLength() != -1L
                            && headers.get("Content-Length") == null
                        ) {
                            logger.log("Content-Length: ${requestBody.contentLength()}")
                        }
                    }

                    for (i in 0 until headers.size) {
                        logHeader(headers, i)
                    }

                    if (isBody && requestBody != null) {
                        val contentEncoding = request.headers["Content-Encoding"]
                        // Only identity or gzip bodies are logged; any other encoding is not
                        // decoded.
                        if (contentEncoding != null
                            && !contentEncoding.equals("identity", ignoreCase = true)
                            && !contentEncoding.equals("gzip", ignoreCase = true)
                        ) {
                            logger.log("--> END ${request.method} (encoded body omitted)")
                        } else if (requestBody.isDuplex()) {
                            logger.log("--> END ${request.method} (duplex request body omitted)")
                        } else if (requestBody.isOneShot()) {
                            logger.log("--> END ${request.method} (one-shot body omitted)")
                        } else {
                            val buffer = Buffer()
                            // Writes a copy of the body into memory; the real send later writes
                            // the body again, which is why one-shot bodies were excluded above.
                            requestBody.writeTo(buffer)
                            var gzippedLength: Long? = null
                            var unzippedBuffer = buffer
                            if (
                                "gzip".equals(
                                    headers["Content-Encoding"],
                                    ignoreCase = true
                                )
                            ) {
                                // The compressed size is kept for the end line, then the bytes are
                                // inflated into a fresh buffer; GzipSource drains the original
                                // buffer, which is only the log copy.
                                gzippedLength = unzippedBuffer.size
                                GzipSource(unzippedBuffer).use { gzipSource ->
                                    unzippedBuffer = Buffer()
                                    unzippedBuffer.writeAll(gzipSource)
                                }
                            }
                            // Uses the media type's charset, falling back to UTF-8 when there is
                            // none.
                            val charset: Charset = requestBody.contentType()?.charset()
                                ?: StandardCharsets.UTF_8

                            // A blank line separates the headers from the body.
                            logger.log("")
                            if (!unzippedBuffer.isProbablyText()) {
                                logger.log("--> END ${request.method} (binary ${requestBody.contentLength()}-byte body omitted)")
                            } else if (gzippedLength != null) {
                                // For gzip bodies only sizes are logged, for example "(1200-byte,
                                // 300-gzipped-byte body)"; the inflated text is not printed.
                                logger.log("--> END ${request.method} (${unzippedBuffer.size}-byte, $gzippedLength-gzipped-byte body)")
                            } else {
                                logger.log(unzippedBuffer.readString(charset))
                                logger.log("--> END ${request.method} (${requestBody.contentLength()}-byte body)")
                            }
                        }
                    } else {
                        logger.log("--> END ${request.method}")
                    }
                }

                // Timing starts after request logging, so tookMs covers only the network call.
                val startNs = System.nanoTime()
                val response: Response
                try {
                    response = chain.proceed(request)
                } catch (e: Exception) {
                    logger.log("<-- HTTP FAILED: $e")
                    throw e
                }

                val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)

                val responseBody = response.body!!
                val contentLength = responseBody.contentLength()
                // Example: a declared length of 512 gives "512-byte", while -1 for an unknown
                // length gives "unknown-length".
                val bodySize = if (contentLength != -1L) "$contentLength-byte" else "unknown-length"
                // Example at BASIC: "<-- 200 OK <url> (34ms, 512-byte body)". The size part is
                // dropped when headers are logged, and the message is dropped when it is empty, as
                // with HTTP/2.
                logger.log(
                    ("<-- ${response.code}"
                            + (if (response.message.isNotEmpty()) " ${response.message}" else "")
                            + " ${response.request.url} (${tookMs}ms"
                            + (if (!logHeaders) ", $bodySize body" else "")
                            + ")")
                )

                if (logHeaders) {
                    val headers = response.headers
                    for (i in 0 until headers.size) {
                        logHeader(headers, i)
                    }

                    // promisesBody() is false for HEAD responses and for statuses such as 204 and
                    // 304, so nothing is buffered for them.
                    if (!isBody || !response.promisesBody()) {
                        logger.log("<-- END HTTP")
                    } else {
                        val contentEncoding = response.headers["Content-Encoding"]
                        if (contentEncoding != null
                            && !contentEncoding.equals("identity", ignoreCase = true)
                            && !contentEncoding.equals("gzip", ignoreCase = true)
                        ) {
                            logger.log("<-- END HTTP (encoded body omitted)")
                        } else if (
                            response.body?.contentType()?.type == "text"
                            && response.body?.contentType()?.subtype == "event-stream"
                        ) {
                            logger.log("<-- END HTTP (streaming)")
                        } else {
                            val source = responseBody.source()
                            // Loads the whole body into the source's buffer without consuming it,
                            // so the caller can still read the full body.
                            source.request(Long.MAX_VALUE)
                            // Unlike tookMs, this second timing includes downloading the body.
                            val responseSizeTookMs =
                                TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
                            val buffer = source.buffer
                            var gzippedLength: Long? = null
                            var unzippedBuffer = buffer
                            if (
                                "gzip".equals(
                                    headers["Content-Encoding"],
                                    ignoreCase = true
                                )
                            ) {
                                gzippedLength = unzippedBuffer.size
                                // The buffer is cloned before inflating because it belongs to the
                                // response source; inflating it directly would drain the body the
                                // caller needs.
                                GzipSource(unzippedBuffer.clone()).use { gzipSource ->
                                    unzippedBuffer = Buffer()
                                    unzippedBuffer.writeAll(gzipSource)
                                }
                            }

                            val charset: Charset =
                                responseBody.contentType()?.charset() ?: StandardCharsets.UTF_8

                            // Binary bodies end the log early and show only their size.
                            if (!unzippedBuffer.isProbablyText()) {
                                logger.log("")
                                logger.log("<-- END HTTP (${responseSizeTookMs}ms, binary ${unzippedBuffer.size}-byte body omitted)")
                                return response
                            }

                            // A declared length of zero skips printing, while an unknown length of
                            // -1 still prints; the clone leaves the source buffer intact.
                            if (contentLength != 0L) {
                                logger.log("")
                                logger.log(unzippedBuffer.clone().readString(charset))
                            }

                            if (gzippedLength != null) {
                                logger.log("<-- END HTTP (${responseSizeTookMs}ms, ${unzippedBuffer.size}-byte, $gzippedLength-gzipped-byte body)")
                            } else {
                                logger.log("<-- END HTTP (${responseSizeTookMs}ms, ${unzippedBuffer.size}-byte body)")
                            }
                        }
                    }
                }

                // The response is handed back as received, its body only pre-buffered.
                return response
            }
        }
    }
}
