/*
 * Forwards a throwable to Logger.e, and ProcessPickedMedia uses it as its flow's error handler.
 */
package by.dorrinix.uploader.feature.uploader

import logging.Logger

fun LogUploadError(throwable: Throwable) {
    Logger.e(throwable)
}
