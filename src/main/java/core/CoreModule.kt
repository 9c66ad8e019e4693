package core

import args.ArgumentReader
import org.koin.dsl.module
import schedulers.SchedulerProvider

/**
 * The app's core definitions: what every screen resolves from its scope.
 */
object CoreModule {
    @JvmField
    val module = ce.a_2(module {
        // One for the app: each screen hands it the arguments it was opened with.
        single { ArgumentReader() }
        // Each lookup makes its own provider of the io, computation and main schedulers.
        factory { SchedulerProvider() }
    })
}
