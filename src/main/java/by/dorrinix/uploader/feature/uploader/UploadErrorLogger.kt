/*
 * Passes a flow failure on to Xe.d_2.a.e unchanged.
 */
package by.dorrinix.uploader.feature.uploader

internal fun UploadErrorLogger(exception: Throwable) {
    Xe.d_2.a.e(exception)
}
