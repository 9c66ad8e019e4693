/*
 * Holds a fixed char array; first access registers a SelfSignedCertFactory supplier with
 * CodecHelpers.
 */
package app.security

import app.certificate.SelfSignedCertFactory
import app.core2.CodecHelpers

object PasswordChars {
    val chars = "password".toCharArray()

    init {
        CodecHelpers.register { SelfSignedCertFactory() }
    }
}
