package extras

import android.app.Activity
import androidx.fragment.app.Fragment

/** Reads an extra of the activity's intent on first use; null when the intent lacks it. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> Activity.intentExtra(key: String): Lazy<T> = lazy { intent?.extras?.get(key) as T }

/** Same as [intentExtra] for extras a screen may be started without. */
fun <T> Activity.optionalExtra(key: String): Lazy<T?> = intentExtra<T?>(key)

/** Reads an argument of [fragment] on first use. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> argument(fragment: Fragment, key: String): Lazy<T?> = lazy { fragment.arguments?.get(key) as T? }

/** Reads an extra of [activity]'s intent on first use. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> argument(activity: Activity, key: String): Lazy<T?> = lazy { activity.intent?.extras?.get(key) as T? }
