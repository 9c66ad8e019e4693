// Stand-in for a minified library name: androidx.transition's AutoTransition (fade out, move, fade in) under the
// name app.transition.DefaultTransition.
package app.transition

typealias DefaultTransition = androidx.transition.AutoTransition
