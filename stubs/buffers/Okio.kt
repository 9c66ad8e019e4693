// Stand-in for minified library names: okio's BufferedSource and BufferedSink under the invented package buffers (the
// sink as R8 renamed it, LoadPaymentMethodsCoroutine).
package buffers

typealias BufferedSource = okio.BufferedSource

typealias LoadPaymentMethodsCoroutine = okio.BufferedSink
