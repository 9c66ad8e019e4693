// Stand-in for a minified library name: an image load's callback under coil3.request.h; onSuccess runs when the image
// loaded, i when it failed.
package coil3.request

interface h {
    fun onSuccess()

    fun i()
}
