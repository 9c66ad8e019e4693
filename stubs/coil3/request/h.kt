// Stand-in for a minified library name: an image load's callback (Coil's ImageRequest.Listener) under coil3.request.h;
// onSuccess runs when the image loaded, i when it failed.
package coil3.request

interface h : ImageRequest.Listener {
    fun onSuccess()

    fun i()

    override fun onSuccess(request: ImageRequest, result: SuccessResult) = onSuccess()

    override fun onError(request: ImageRequest, result: ErrorResult) = i()
}
