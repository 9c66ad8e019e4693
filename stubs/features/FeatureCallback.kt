// Stand-in: a permission request's completion callback under the invented name features.FeatureCallback:
// onCompleted(permissionGranted) runs once the user answered.
package features

interface FeatureCallback {
    fun onCompleted(permissionGranted: Boolean)
}
