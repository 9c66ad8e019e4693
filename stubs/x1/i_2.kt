// Stand-in: androidx.navigation's NavBackStackEntry under the minified name x1.i_2; a wrapper: b is its destination,
// h its saved arguments (a() reads them).
package x1

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination

class i_2(val entry: NavBackStackEntry) {
    val b: Destination? = Destination(entry.destination)
    val h = Arguments(entry)

    class Arguments(private val entry: NavBackStackEntry) {
        fun a(): Bundle? = entry.arguments
    }

    /** A destination; b adds its default arguments to the given ones. */
    data class Destination(val destination: NavDestination) {
        fun b(arguments: Bundle?): Bundle? = destination.addInDefaultArgs(arguments)
    }
}
