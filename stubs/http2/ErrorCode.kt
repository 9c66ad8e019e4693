// Stand-in: OkHttp's HTTP/2 error codes (okhttp3.internal.http2.ErrorCode) under the word-package name http2; the
// real enum's constants, handed over by name.
package http2

enum class ErrorCode(val httpCode: Int) {
    NO_ERROR(0),
    PROTOCOL_ERROR(1),
    INTERNAL_ERROR(2),
    FLOW_CONTROL_ERROR(3),
    SETTINGS_TIMEOUT(4),
    STREAM_CLOSED(5),
    FRAME_SIZE_ERROR(6),
    REFUSED_STREAM(7),
    CANCEL(8),
    COMPRESSION_ERROR(9),
    CONNECT_ERROR(0xa),
    ENHANCE_YOUR_CALM(0xb),
    INADEQUATE_SECURITY(0xc),
    HTTP_1_1_REQUIRED(0xd);

    /** The real OkHttp constant of the same name. */
    fun toOkHttp(): okhttp3.internal.http2.ErrorCode = okhttp3.internal.http2.ErrorCode.valueOf(name)
}
