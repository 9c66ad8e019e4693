// Stand-in: DataStore's preferences delegate (preferencesDataStore) under the minified name
// androidx.datastore.preferences.c_2: the store of that name for a context, created once; the corruption handler
// (androidx.datastore.core.b_2) gives the preferences that replace an unreadable file.
package androidx.datastore.preferences

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.CoroutineScope

class c_2(
    name: String,
    handler: androidx.datastore.core.b_2?,
    produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    scope: CoroutineScope,
) : ReadOnlyProperty<Context, DataStore<Preferences>> by preferencesDataStore(
    name,
    handler?.let { corruption -> ReplaceFileCorruptionHandler { e -> corruption.a(e) as Preferences } },
    produceMigrations,
    scope,
)
