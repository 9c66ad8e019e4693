// Stand-in for Tink's internal TinkBugException (Tink is not served here): an unchecked error for a state Tink's
// own checks rule out.
package com.google.crypto.tink.internal

class TinkBugException : RuntimeException {
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)
}
