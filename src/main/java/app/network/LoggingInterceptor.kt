/*
 * Logs each HTTP exchange at debug level under the API tag and reports some failures. intercept
 * builds a LogRequest from method, URL, headers and, when it looks like text, the body; it then
 * proceeds down the chain, turns the response into a LogResponse through logResponse, and hands
 * both to logMessage. POST requests whose URL matches "/upload" bypass all of this. logMessage
 * writes the request and response lines and, for selected error codes on non-GET calls, serializes
 * the message with the config's moshi and sends it, with an ApiException, to TaskCloseView.
 */
package app.network

import app.crashlytics.TaskCloseView
import app.io.Buffer
import app.log.Logs
import app.logging.LogLevel
import app.network2.Chain
import app.network2.Interceptor
import app.network2.Response2
import app.tagged.TaggedHolder
import app.text.TextMatching
import by.dorrinix.sm.core.backend.interceptor.logger.LogHeader
import by.dorrinix.sm.core.backend.interceptor.logger.LogMessage
import by.dorrinix.sm.core.backend.interceptor.logger.LogRequest
import by.dorrinix.sm.core.backend.interceptor.logger.LogResponse
import by.dorrinix.sm.core.exception.backend.ApiException

import java.io.EOFException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

class LoggingInterceptor(
    private val config: TaggedHolder,
) : Interceptor {
    /**
     * Fallback when a content type names no charset.
     */
    private val charset: Charset = Charset.forName("UTF-8")
    /**
     * Fixed at BODY, so both body-capturing branches always run.
     */
    private val level: LogLevel = LogLevel.BODY

    override fun intercept(chain: Chain): Response2 {
        val request = chain.request()
        val url = request.url
        val method = request.method
        if (TextMatching.matches(url.toString(), "/upload", false) && method == "POST") {
            return chain.proceed(request)
        }

        val logRequest = LogRequest()

        val requestBody = request.body
        val hasRequestBody = requestBody != null

        logRequest.also { it.method = method; it.url = request.url.toString() }

        if (requestBody != null)
            logRequest.contentLength = requestBody.contentLength()

        val headers = logRequest.headers

        // Content-Type and Content-Length are taken from the body object, an unknown length of -1
        // is left out, and the loop below skips those names so they are not listed twice.
        if (hasRequestBody) {
            if (requestBody!!.contentType() != null) {
                headers.add(
                    LogHeader("Content-Type", requestBody.contentType().toString())
                )
            }
            if (requestBody.contentLength() != -1L) {
                headers.add(LogHeader("Content-Length", requestBody.contentLength().toString()))
            }
        }

        val requestHeaders = request.headers
        for (i in 0 until requestHeaders.size) {
            val name = requestHeaders.name(i)
            if ("Content-Type".equals(name, ignoreCase = true) ||
                "Content-Length".equals(name, ignoreCase = true)
            ) {
                continue
            }
            // Values go through loggedHeaderValue so credentials and cookies are masked.
            val logHeader = LogHeader(name, loggedHeaderValue(name, requestHeaders.value(i)))
            headers.add(logHeader)
        }

        if (level == LogLevel.BODY) {
            // The request body is serialized into a fresh buffer for reading, and kept only if
            // isPlaintext accepts its first bytes.
            val buffer = Buffer()
            requestBody?.let {
                requestBody.writeTo(buffer)
                var charset: Charset? = charset
                val contentType = requestBody.contentType()
                if (contentType != null) {
                    // A charset declared in the content type wins over the UTF-8 default.
                    charset = contentType.charset(charset)
                }
                if (isPlaintext(buffer)) {
                    logRequest.body = buffer.readString(charset!!)
                    logRequest.contentLength = requestBody.contentLength()
                }
            }
        }

        val response: Response2
        val logResponse: LogResponse
        // Timing starts just before proceed. If building the LogResponse fails, the response is
        // closed before rethrowing; any failure, from the network or from logging, still logs the
        // request alone before the exception propagates.
        try {
            val startNs = System.nanoTime()
            response = chain.proceed(request)
            logResponse = try {
                logResponse(response, startNs)
            } catch (e: Exception) {
                response.close()
                throw e
            }
        } catch (e: Exception) {
            logMessage(LogMessage(logRequest))
            throw e
        }
        logMessage(LogMessage(logRequest, logResponse))
        return response
    }

    /**
     * tookMs is taken before the body is buffered, so it covers the wait until proceed returned,
     * not the body download; the response body must be non-null.
     */
    private fun logResponse(networkResponse: Response2, startNs: Long): LogResponse {

        val response = LogResponse()

        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        val responseBody = networkResponse.body!!
        val contentLength = responseBody.contentLength()

        response.code = networkResponse.code
        response.tookMs = tookMs
        response.contentLength = contentLength
        response.message = networkResponse.message
        response.url = networkResponse.request.url.toString()

        val headers = networkResponse.headers
        var i = 0
        val size = headers.size

        while (i < size) {
            val logHeader = LogHeader(headers.name(i), loggedHeaderValue(headers.name(i), headers.value(i)))
            response.headers.add(logHeader)
            i++
        }

        if (level == LogLevel.BODY) {
            val source = responseBody.source()
            // The body text is read from buffer.clone(), so the buffered bytes stay in buffer.
            source.request(Long.MAX_VALUE) // Buffer the entire body.
            val buffer = source.buffer()

            response.byteBodySize = buffer.size
            var charset: Charset? = null
            val contentType = responseBody.contentType()
            if (contentType != null) {
                charset = contentType.charset(this.charset)
            }

            // With no content type the charset stays null and no text is kept; a declared length
            // of 0 also skips it, while an unknown length of -1 does not.
            if (isPlaintext(buffer) && contentLength != 0L && charset != null) {
                response.body =
                    buffer.clone().readString(charset)
            }
        }

        return response
    }

    /**
     * Matching ignores case, so "cookie" is masked like "Cookie".
     */
    private fun loggedHeaderValue(name: String, value: String): String {
        return if (REDACTED_HEADERS.any { it.equals(name, ignoreCase = true) }) "██" else value
    }

    private fun logMessage(
        message: LogMessage
    ) {
        var e: ApiException? = null
        val response = message.response
        val request = message.request

        // Only codes above 400 other than 401, 403 and 422 count, and only for non-GET methods: a
        // POST answered 404 or 500 is reported, a GET answered 500 is not, nor is a call with no
        // response.
        if(response != null && (response.code?:0) > 400
            && response.code != 400
            && response.code != 403
            && response.code != 401
            && response.code != 422
            && request.method != "GET"
            && response.code != null
            ){
            e = ApiException(response.code!!)

        }

        val requestStartMessage = "--> " + request.method + ' '.toString() + request.url +
                (request.protocol?.let { " $it" } ?: "")

        Logs.tag("API").debug(
            if (request.contentLength != null) {
                "$requestStartMessage (${request.contentLength}-byte body)"
            } else {
                requestStartMessage
            }
        )

        for (it in request.headers) {
            Logs.tag("API").debug(it.name + ": " + it.value)
        }

        if (!request.body.isNullOrEmpty()) {

            Logs.tag("API").debug(
                request.body
            )

        }

        Logs.tag("API").debug(
            "--> END ${request.method} (${request.contentLength}-byte body)"
        )

        response?.let {

            Logs.tag("API")
                .debug(
                    "<-- ${it.code} ${response.message.takeUnless { it.isNullOrEmpty() } ?: ""} ${request.url}  (${response.tookMs} ms)"
                )

            for (it in response.headers) {
                Logs.tag("API").debug(it.name + ": " + it.value)
            }

            if(response.body != null) {
                Logs.tag("API").debug(
                    response.body
                )
            }

            // byteBodySize is set only when the body was buffered.
            if (response.byteBodySize != null) {

                Logs.tag("API").debug(
                    "<-- END HTTP (${response.byteBodySize}-byte body)"
                )

            } else {

                Logs.tag("API").debug("<-- END HTTP")
            }
        }

        // The report carries the full logged message, with masked headers, followed by the
        // exception holding the code.
        e?.let {
            val crashlytics = TaskCloseView.getInstance()
            val json = config.moshi.toJson(
                message
            )

            crashlytics.log(json)
            crashlytics.record(e)
        }
    }

    companion object {
        private val REDACTED_HEADERS = listOf(
            "Authorization",
            "Proxy-Authorization",
            "Cookie",
            "Set-Cookie"
        )

        /**
         * Decodes at most 16 code points from the first 64 bytes: a control character other than
         * whitespace means binary, and a UTF-8 sequence cut off mid-way raises EOFException, also
         * binary. Example: "{\n" passes since a newline is whitespace, a NUL byte fails, and an
         * empty buffer counts as text.
         */
        fun isPlaintext(buffer: Buffer): Boolean {
            try {
                val prefix = Buffer()
                // Only a copied prefix is read, so the source buffer stays unread.
                val byteCount = if (buffer.size < 64) buffer.size else 64L
                buffer.copyTo(prefix, 0, byteCount)
                for (i in 0..15) {
                    if (prefix.exhausted()) {
                        break
                    }
                    val codePoint = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                return true
            } catch (e: EOFException) {
                return false // Truncated UTF-8 sequence.
            }
        }
    }
}
