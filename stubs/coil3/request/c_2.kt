// Stand-in: coil's request Disposable under the minified name coil3.request.c_2: e() is its job (the request's
// Deferred result).
package coil3.request

import kotlinx.coroutines.A_2

interface c_2 {
    fun e(): A_2
}
