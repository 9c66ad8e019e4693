/*
 * One function type that does five unrelated jobs, chosen by kind. Kind 0 sets up the dependency
 * container with the Android context and every app module. Kind 1 forwards edited text to a relay
 * as a String. Kind 2 matches a back-stack entry against a navigator. Kind 3 renders a collection
 * element, and any other kind renders a map entry, both guarding against self-reference. Each kind
 * casts target to the type it needs, so kind and target must match.
 */
package app.lifecycle2

import android.text.Editable
import by.dorrinix.sm.OnlinerApplication
import core.CoreModule
import data.DataModule
import domain.DomainModule
import features.FeatureModules
import java.util.ArrayList
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import platform.PlatformModule
import tracking.TrackingModule
import x1.A_2
import x1.E_2
import x1.i_2

class StartupAndFormatFunction(
    private val kind: Int,
    private val target: Any?
) : (Any?) -> Any? {

    /**
     * Fixes kind 2 with the navigator as the target; navOptions is not kept.
     */
    constructor(navigator: E_2?, navOptions: A_2?) : this(2, navigator)

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val application = target as OnlinerApplication
                val koinApplication = arg as Wd.a_2
                val level = be.a_2.INFO
                val koin = koinApplication.a
                val logger: Md.d_2 = Sd.a_2(0)
                logger.a = level
                koin.b = logger
                // The INFO message is written only when the logger's level is INFO or lower.
                if ((logger.a as be.a_2) <= level) {
                    (koin.b as Md.d_2).B0(level, "[init] declare Android Context")
                }

                // Declare Android Context
                val contextModule = ce.a_2()
                Rd.a_2(application, 0).invoke(contextModule)
                // The context module is loaded first, with overriding set to true, ahead of the
                // app modules.
                koin.A(listOf(contextModule), true)

                val modules = ArrayList<ce.a_2>()
                modules.add(CoreModule.module)
                modules.add(DataModule.module)
                modules.add(DomainModule.module)
                modules.add(PlatformModule.module)
                modules.add(TrackingModule.module)
                modules.addAll(FeatureModules.modules)

                val allowOverride = koinApplication.b
                // Measures the module loading only when INFO messages are logged
                if (((koin.b as Md.d_2).a as be.a_2) <= level) {
                    val mark = TimeSource.Monotonic.markNow()
                    koin.A(modules, allowOverride)
                    val elapsed = mark.elapsedNow()
                    // The size is the number of entries in the instance registry after loading.
                    // Elapsed microseconds divided by 1000 give milliseconds with a fraction, so
                    // 2500 µs is logged as 2.5 ms.
                    val size = ((koin.e as org.koin.core.registry.InstanceRegistry).instances as Map<*, *>).size
                    (koin.b as Md.d_2).x0(
                        level,
                        "Started $size definitions in ${elapsed.toDouble(DurationUnit.MICROSECONDS) / 1000.0} ms"
                    )
                } else {
                    koin.A(modules, allowOverride)
                }
                return Unit
            }
            1 -> {
                (target as com.jakewharton.rxrelay3.e_2<String>).accept((arg as Editable?).toString())
                return Unit
            }
            2 -> {
                val navigator = target as E_2
                val backStackEntry = arg as i_2
                val entryState = backStackEntry.h
                val destination = backStackEntry.b
                // The result is null when the entry has no destination or when navigator.c returns
                // null.
                if (destination != null) {
                    entryState.a()
                    val navigated = navigator.c(destination)
                    if (navigated != null) {
                        // When the navigator returns the same destination object, the entry is
                        // returned unchanged. Otherwise a new entry is built through navigator.b()
                        // for the returned destination.
                        if (navigated == destination) {
                            return backStackEntry
                        }
                        return navigator.b().b(navigated, navigated.b(entryState.a()))
                    }
                }
                return null
            }
            3 -> {
                // The identity check keeps a collection that contains itself from recursing
                // forever in toString.
                return if (arg === target as kotlin.collections.AbstractCollection<*>) "(this Collection)" else arg.toString()
            }
            else -> {
                val map = target as kotlin.collections.AbstractMap<*, *>
                val entry = arg as Map.Entry<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // The key and the value each print "(this Map)" when they are the map itself; a
                // map that holds itself under key k renders "k=(this Map)".
                val keyBuilder = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                return keyBuilder.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
        }
    }
}
