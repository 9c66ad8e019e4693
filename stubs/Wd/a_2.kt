// Stand-in: Koin's KoinApplication under the minified name Wd.a_2; a wrapper over the real KoinApplication that
// startKoin hands to the app's declaration. a is its Koin, b its allow-override flag (Koin's default, true).
@file:OptIn(KoinInternalApi::class)

package Wd

import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.KoinApplication
import org.koin.core.logger.Logger
import org.koin.core.registry.InstanceRegistry

class a_2(val koinApplication: KoinApplication) {
    val a = KoinAccess(koinApplication.koin)
    val b: Boolean = true

    /** Koin as the declaration sees it: b its logger, e its instance registry, A loads modules. */
    class KoinAccess(val koin: Koin) {
        var b: Any
            get() = koin.logger
            set(value) {
                koin.setupLogger(value as Logger)
            }

        val e: InstanceRegistry
            get() = koin.instanceRegistry

        fun A(modules: List<ce.a_2>, allowOverride: Boolean) {
            koin.loadModules(modules.map { it.module }, allowOverride, false)
        }
    }
}
