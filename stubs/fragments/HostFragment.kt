// Stand-in: androidx.fragment.app.Fragment under the word name fragments.HostFragment (the same class): rootView is
// its view (null before onCreateView and after onDestroyView), requireRootView its requireView.
package fragments

import android.view.View
import androidx.fragment.app.Fragment

typealias HostFragment = Fragment

val Fragment.rootView: View?
    get() = view

fun Fragment.requireRootView(): View = requireView()
