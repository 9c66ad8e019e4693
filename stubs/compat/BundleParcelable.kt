// Stand-in: androidx.core.os.BundleCompat.getParcelable as the extension compat.getBundleParcelable
// (key, class): the real BundleCompat reads the value, type-checked on every API level.
package compat

import android.os.Bundle
import androidx.core.os.BundleCompat

fun <T> Bundle.getBundleParcelable(key: String?, clazz: Class<T>): T? =
    BundleCompat.getParcelable(this, key, clazz)
