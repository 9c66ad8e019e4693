// Stand-in: androidx.navigation's NavHostController under the minified name x1.x_2.
package x1

typealias x_2 = androidx.navigation.NavHostController
