// Stand-in: androidx.savedstate's SavedStateWriter calls under the invented name writers.BundleWriter (put a string,
// a bundle or a string list into a Bundle), as the R8-merged saved-state lambdas call them.
package writers

import android.os.Bundle

object BundleWriter {
    fun putString(bundle: Bundle, key: String, value: String) = bundle.putString(key, value)

    fun putBundle(bundle: Bundle, key: String, value: Bundle) = bundle.putBundle(key, value)

    fun putStringList(key: String, values: List<String>, bundle: Bundle) =
        bundle.putStringArrayList(key, ArrayList(values))
}
