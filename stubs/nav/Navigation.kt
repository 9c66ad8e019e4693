// Stand-in: AndroidX Navigation's controller and back-stack entry under the word-package name nav (the same classes).
package nav

typealias NavigationController = androidx.navigation.NavController

typealias BackStackEntry = androidx.navigation.NavBackStackEntry
