// Stand-in: Navigation's Navigator (of any destination type) under the word-package name navigation.DestinationNavigator
// (the same class), as the navigator provider's map holds them.
package navigation

typealias DestinationNavigator = androidx.navigation.Navigator<*>
