// Stand-in: androidx.navigation's Navigator under the minified name x1.E_2: c navigates to a destination, b() is
// the navigator's state, whose b makes a back stack entry.
package x1

import android.os.Bundle
import androidx.navigation.NavDestination
import androidx.navigation.Navigator

abstract class E_2 : Navigator<NavDestination>() {
    fun c(destination: i_2.Destination): i_2.Destination? =
        navigate(destination.destination, null, null, null)?.let { i_2.Destination(it) }

    fun b(): State = State()

    inner class State {
        fun b(destination: i_2.Destination, arguments: Bundle?): i_2 =
            i_2(state.createBackStackEntry(destination.destination, arguments))
    }
}
