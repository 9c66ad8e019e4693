// Stand-in: AppCompatActivity's own OnContextAvailableListener under the minified name compat.ContextListener.
// The real AppCompatActivity (compat.TypeCallable's superclass) already registers the listener that creates its
// delegate; this one only makes sure the delegate's view factory is installed, which may be done more than once.
package compat

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.appcompat.app.AppCompatActivity

class ContextListener(private val activity: AppCompatActivity) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        activity.delegate.installViewFactory()
    }
}
