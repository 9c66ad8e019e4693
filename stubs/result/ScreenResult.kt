// Stand-in: AndroidX's ActivityResult (a screen's result code and data) under the invented name result.ScreenResult
// (the same class).
package result

typealias ScreenResult = androidx.activity.result.ActivityResult
