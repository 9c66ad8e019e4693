// Stand-in: AndroidX's ActivityResultLauncher of an Intent under the invented name result.ResultLauncher (the same
// class).
package result

typealias ResultLauncher = androidx.activity.result.ActivityResultLauncher<android.content.Intent>
