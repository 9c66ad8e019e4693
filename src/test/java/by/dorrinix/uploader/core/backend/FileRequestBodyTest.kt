/*
 * Writes a FileRequestBody over a temporary file into an okio Buffer. It then compares the
 * buffered bytes, the content type, the length and the progress callbacks against the file. A
 * second case builds a body with no callback on an unknown extension to check the fallback type.
 * The png mapping is added to Robolectric's MimeTypeMap so that the extension resolves.
 */
package by.dorrinix.uploader.core.backend

import android.os.Looper
import android.webkit.MimeTypeMap
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The body an upload sends: the photo's bytes, its type, and the progress told on the main thread. */
@RunWith(RobolectricTestRunner::class)
class FileRequestBodyTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun thePhotoIsSentWholeInChunksWithItsProgress() {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        // 3000 bytes of a repeating pattern, so a dropped or reordered chunk would change the
        // content compared at the end.
        val bytes = ByteArray(3000) { (it % 251).toByte() }
        val file = folder.newFile("photo.png").apply { writeBytes(bytes) }
        val progress = mutableListOf<Pair<Long, Long>>()
        val body = FileRequestBody(file) { uploaded, total -> progress.add(uploaded to total) }

        val sink = Buffer()
        body.writeTo(sink)
        // Progress is delivered on the main looper, and idling it runs the queued callbacks before
        // the list is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("image/png", body.contentType().toString())
        assertEquals(3000L, body.contentLength())
        assertArrayEquals(bytes, sink.readByteArray())
        // For 3000 bytes the expected reports are exactly two, at 0 and at 2048, each against the
        // 3000 total. No report at 3000 is expected.
        assertEquals(listOf(0L to 3000L, 2048L to 3000L), progress)
    }

    @Test
    fun aFileOfUnknownTypeGoesAsJpeg() {
        val file = folder.newFile("photo.qqq").apply { writeBytes(ByteArray(10)) }
        // qqq has no mapping, so the expected type falls back to image/jpeg. null is accepted as
        // the progress callback.
        assertEquals("image/jpeg", FileRequestBody(file, null).contentType().toString())
    }
}
