/*
 * Logs errors from the image-list flow in permissionCheckCoroutine through Logger.instance.
 */
package by.dorrinix.uploader.feature.uploader

import logging.Logger

fun UploaderViewModel.uploadErrorLogCoroutine(error: Throwable) {
    Logger.instance.e(error)
}
