// Stand-in: AndroidX's ActivityResultLauncher taking a String (a url) under the invented name
// intentresult.StringLauncher (the same class).
package intentresult

typealias StringLauncher = androidx.activity.result.ActivityResultLauncher<String>
