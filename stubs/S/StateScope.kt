// Stand-in: Compose's SaverScope (the scope a Saver saves in) under the minified name S.StateScope (the same
// interface).
package S

typealias StateScope = androidx.compose.runtime.saveable.SaverScope
