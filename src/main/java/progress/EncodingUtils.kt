package progress

/**
 * Told how much of an upload's body has been written: [uploaded] of [total] bytes.
 */
fun interface EncodingUtils {
    fun onProgress(uploaded: Long, total: Long)
}
