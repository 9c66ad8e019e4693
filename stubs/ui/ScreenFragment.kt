// Stand-in: AndroidX's Fragment under the word-package name ui.ScreenFragment (the same class); argumentsBundle is its
// arguments.
package ui

typealias ScreenFragment = androidx.fragment.app.Fragment

val ScreenFragment.argumentsBundle: android.os.Bundle? get() = arguments
