// Stand-in: Kotlin and AndroidX helpers R8 merged into one class it placed in Compose's text package, under the
// minified name androidx.compose.ui.text.platform.i_2 (each a thin call of the library one): E0 (View.isVisible = true),
// O (View.isGone = true), V (View.isGone), M (a TextView's text as a String), C (LifecycleOwner.lifecycleScope),
// N (ViewModel.viewModelScope), I/H (IntentCompat/BundleCompat.getParcelableExtra/getParcelable), Q (hides the soft
// keyboard of an activity's focused view).
package androidx.compose.ui.text.platform

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

object i_2 {
    @JvmStatic
    fun E0(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun O(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun V(view: View): Boolean = view.visibility == View.GONE

    @JvmStatic
    fun M(view: TextView): String = view.text.toString()

    @JvmStatic
    fun C(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun N(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun <T> I(intent: Intent, name: String, type: Class<T>): T? = IntentCompat.getParcelableExtra(intent, name, type)

    @JvmStatic
    fun <T> H(bundle: Bundle, name: String, type: Class<T>): T? = BundleCompat.getParcelable(bundle, name, type)

    @JvmStatic
    fun Q(activity: Activity) {
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }
}
