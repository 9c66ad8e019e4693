// Stand-in: androidx.core's bundleOf() (an empty Bundle) under the invented name bundles.BundleUtils, as the R8-merged
// saved-state lambdas (by.dorrinix.injection.BindingFactory) call it.
package bundles

import android.os.Bundle

object BundleUtils {
    fun createBundle(): Bundle = Bundle()
}
