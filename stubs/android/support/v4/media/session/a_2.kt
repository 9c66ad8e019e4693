// Stand-in: a helper class of the support media library under the minified name
// android.support.v4.media.session.a_2; the app's parcel creator takes its class loader for media
// extras.
package android.support.v4.media.session

object a_2
