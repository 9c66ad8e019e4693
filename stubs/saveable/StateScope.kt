// Stand-in: Compose's SaverScope (the scope a Saver saves in) under the word-package name saveable.StateScope.
package saveable

typealias StateScope = androidx.compose.runtime.saveable.SaverScope
