// Stand-in: AppCompatActivity's SavedStateProvider under the minified name savedstate.StateProvider: saves the
// AppCompat delegate's state.
package savedstate

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.savedstate.SavedStateRegistry

class StateProvider(private val activity: AppCompatActivity) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle {
        val bundle = Bundle()
        activity.delegate.onSaveInstanceState(bundle)
        return bundle
    }
}
