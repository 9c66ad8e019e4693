// Stand-in: androidx.navigation's NavOptions under the minified name x1.A_2 (the same class).
package x1

typealias A_2 = androidx.navigation.NavOptions
