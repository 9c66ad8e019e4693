// Stand-in: AndroidX Activity's ActivityResultRegistryOwner under the minified name g.i_2.
package g

typealias i_2 = androidx.activity.result.ActivityResultRegistryOwner
