// Stand-in: DataStore's default preferences migrations under the minified name androidx.datastore.preferences.a_2:
// b gives no migrations for a context (preferencesDataStore's default produceMigrations).
package androidx.datastore.preferences

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

object a_2 {
    @JvmField
    val b: (Context) -> List<DataMigration<Preferences>> = { emptyList() }
}
