// Stand-in for the photo upload service at https://upload.api.<domain> (UploadApi): POST /upload
// takes the multipart photo and keeps it in BackendState; GET on the returned url reports it
// processed with its sizes, and the size urls serve the stored bytes back.
package standin.backend

/**
 * Handles requests under state's lock: POST /upload stores the first multipart part that has a
 * file name for the authorized user, GET /upload/{id} marks that upload processed, and every size
 * url returns the same stored bytes. Other requests and unknown ids fail with 404.
 */
class UploadHost(private val state: BackendState, private val auth: AuthHost, private val domain: () -> String) {

    fun handle(request: StandInRequest): StandInResponse = synchronized(state) {
        request.match("POST", "/upload")?.let {
            val user = auth.authorized(request)
            val photo = multipartParts(request).firstOrNull { part -> part.fileName != null } ?: fail(422, "Нет файла")
            if (photo.bytes.isEmpty()) fail(422, "Файл пуст")
            val upload = BackendState.Upload(state.newToken(), user.id, photo.fileName, photo.bytes)
            state.uploads.add(upload)
            return StandInResponse.json(imageJson(upload))
        }
        request.match("GET", "/upload/{id}")?.let {
            val upload = state.uploads.firstOrNull { u -> u.id == it.getValue("id") } ?: fail(404, "Файл не найден")
            upload.status = "processed"
            return StandInResponse.json(imageJson(upload))
        }
        request.match("GET", "/files/{id}/{size}")?.let {
            val upload = state.uploads.firstOrNull { u -> u.id == it.getValue("id") } ?: fail(404, "Файл не найден")
            return StandInResponse(200, upload.bytes, "image/jpeg")
        }
        fail(404, "Not found: $request")
    }

    private fun imageJson(upload: BackendState.Upload): Map<String, Any?> {
        val base = "https://upload.api.${domain()}"
        return mapOf(
            "status" to upload.status,
            "images" to if (upload.status == "processed") {
                listOf("original", "280x280", "640x320", "2100x1200").associateWith { "$base/files/${upload.id}/$it" }
            } else null,
            "errors" to emptyList<String>(),
            "url" to "$base/upload/${upload.id}",
            "id" to upload.id
        )
    }

    class Part(val name: String?, val fileName: String?, val bytes: ByteArray)

    private fun multipartParts(request: StandInRequest): List<Part> {
        val boundary = request.header("content-type")?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) fail(400, "Нужен multipart")
        // ISO-8859-1 keeps one char per byte, so offsets in the text are offsets in the body.
        val text = String(request.body, Charsets.ISO_8859_1)
        return text.split("--$boundary").mapNotNull { chunk ->
            val headerEnd = chunk.indexOf("\r\n\r\n")
            if (headerEnd < 0) return@mapNotNull null
            val headers = chunk.substring(0, headerEnd)
            val disposition = headers.lines().firstOrNull { it.startsWith("Content-Disposition", ignoreCase = true) }.orEmpty()
            val content = chunk.substring(headerEnd + 4).removeSuffix("\r\n")
            Part(
                Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1),
                Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1),
                content.toByteArray(Charsets.ISO_8859_1)
            )
        }
    }
}
