package application

import app.lifecycle2.StartupAndFormatFunction
import org.koin.core.KoinApplication

/**
 * The app's Koin declaration, given to startKoin: kind 0 declares the Android context and loads every module of
 * the app (StartupAndFormatFunction, kind 0, with the application as its target).
 */
class KoinModulesDeclaration(private val kind: Int, private val target: Any?) : (KoinApplication) -> Unit {
    override fun invoke(koinApplication: KoinApplication) {
        StartupAndFormatFunction(kind, target).invoke(Wd.a_2(koinApplication))
    }
}
