// Stand-in: androidx.navigation's route holder under the minified name x1.r_2: the route a destination is found by
// (SwitchedSupplier kind 20 makes one from a route string).
package x1

class r_2(@JvmField val route: String)
