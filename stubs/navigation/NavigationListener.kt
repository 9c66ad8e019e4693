// Stand-in: Material's navigation-view selection listener under the word-package name
// navigation.NavigationListener: told the newly and the previously selected view.
package navigation

import com.google.android.material.navigation.NavigationView

fun interface NavigationListener {
    fun onSelectionChanged(selected: NavigationView, previous: NavigationView, animate: Boolean)
}
