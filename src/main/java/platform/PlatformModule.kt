package platform

import by.dorrinix.core.network.NetworkMonitor
import by.dorrinix.sm.core.model.ConnectivityObserver
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The app's platform definitions: what the device gives (the network's state).
 */
object PlatformModule {
    @JvmField
    val module = ce.a_2(module {
        single { ConnectivityObserver(androidContext()) }
        single { NetworkMonitor(get()) }
    })
}
