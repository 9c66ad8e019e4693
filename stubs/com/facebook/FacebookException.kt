// Stand-in for a sign-in SDK (Facebook): the SDK's FacebookException, an unchecked error of the SDK.
package com.facebook

open class FacebookException : RuntimeException {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)
}
