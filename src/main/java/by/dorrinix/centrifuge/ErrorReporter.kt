/*
 * Hands the given throwable to Logger.e for error logging.
 */
package by.dorrinix.centrifuge

import logging.Logger

fun ErrorReporter(throwable: Throwable) {
    Logger.e(throwable)
}
