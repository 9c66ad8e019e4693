// Stand-in: Compose's SaveableStateHolder under the minified name S.c_2 (a type alias).
package S

typealias c_2 = androidx.compose.runtime.saveable.SaveableStateHolder
