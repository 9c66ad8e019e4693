// Stand-in: AndroidX's IntentCompat (typed parcelable extras on every API level) under the invented name
// extras.IntentExtras.
package extras

import android.content.Intent
import android.os.Parcelable
import androidx.core.content.IntentCompat

object IntentExtras {
    @JvmStatic
    fun <T : Parcelable> getParcelable(intent: Intent, key: String, type: Class<T>): T? =
        IntentCompat.getParcelableExtra(intent, key, type)
}
