// Stand-in: AndroidX's ActivityResultCaller (a screen that registers for activity results) under the invented name
// result.ResultHost (the same interface).
package result

typealias ResultHost = androidx.activity.result.ActivityResultCaller
