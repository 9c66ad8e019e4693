package platform

import android.content.Context
import by.dorrinix.core.network.NetworkMonitor
import by.dorrinix.sm.core.model.ConnectivityObserver
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import preferences.PreferenceStore

/**
 * The app's platform definitions: what the device gives (the network's state, the app's settings file).
 */
object PlatformModule {
    @JvmField
    val module = ce.a_2(module {
        single { ConnectivityObserver(androidContext()) }
        single { NetworkMonitor(get()) }
        // The settings file of the tutorials: values stored under this name are read back only while it stays.
        single { PreferenceStore(androidContext().getSharedPreferences("tutorial_pref", Context.MODE_PRIVATE)) }
    })
}
