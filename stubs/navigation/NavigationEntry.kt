// Stand-in: Navigation's NavBackStackEntry (the entry a destination's content gets) under the invented name
// navigation.NavigationEntry (the same class).
package navigation

typealias NavigationEntry = androidx.navigation.NavBackStackEntry
