/*
 * mapError never returns normally. UnknownHostException, or a cause of UnknownHostException or
 * ConnectException, becomes InternetException; any other error is rethrown, and null becomes a
 * bare Throwable.
 */
package by.dorrinix.payment.core.firebase

import by.dorrinix.core.exception.InternetException

import java.net.ConnectException
import java.net.UnknownHostException

class InternetErrorMapper(
  private val error: Throwable?,
) {
  fun mapError(): Unit {
    if (error !is UnknownHostException) {
      if (!(error?.cause is UnknownHostException)) {
        if (!(error?.cause is ConnectException)) {
          throw (error ?: Throwable())
        } else {
          throw InternetException()
        }
      } else {
        throw InternetException()
      }
    } else {
      throw InternetException()
    }

  }
}
