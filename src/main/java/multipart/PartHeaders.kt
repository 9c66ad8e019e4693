package multipart

// Headers of one form-data part, together with its body.
class PartHeaders(name: String, filename: String?, contentType: String?, val body: FormPart) {
    /**
     * Built once at construction. It ends with a CRLF and has no blank separator line.
     */
    val headers: String = build(name, filename, contentType)

    // Formats "Content-Disposition: form-data; name="NAME"[; filename="FILENAME"]\r\n" (plus the optional
    // "Content-Type: <mime>\r\n").
    private fun build(name: String, filename: String?, contentType: String?): String {
        val sb = StringBuilder()
        sb.append("Content-Disposition: form-data; name=")
        MultipartUtil.appendQuoted(name, sb)
        // A null filename omits the parameter. For example, name "f" gives Content-Disposition:
        // form-data; name="f" followed by CRLF.
        if (filename != null) {
            sb.append("; filename=")
            MultipartUtil.appendQuoted(filename, sb)
        }
        sb.append("\r\n")
        if (contentType != null) {
            sb.append(CONTENT_TYPE_HEADER_NAME).append(": ").append(contentType).append("\r\n")
        }
        return sb.toString()
    }

    companion object {
        private const val CONTENT_TYPE_HEADER_NAME = "Content-Type"
    }
}
