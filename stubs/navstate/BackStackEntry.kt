// Stand-in: Navigation's NavBackStackEntry under the invented name navstate.BackStackEntry (a type alias).
@file:JvmName("BackStackEntryAlias")

package navstate

typealias BackStackEntry = androidx.navigation.NavBackStackEntry
