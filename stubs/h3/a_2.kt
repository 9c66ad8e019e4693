// Stand-in for a minified name: the screen that asked for a payment choice and gets the chosen method back; the
// callers pass the activity that registered for the result, so it is AndroidX's ActivityResultCaller (a type alias).
package h3

typealias a_2 = androidx.activity.result.ActivityResultCaller
