/*
 * Returns true when settings are disabled, or when a class looked up by a name built at run time
 * comes back under that same name. Otherwise it returns whether ru.ok.tracer.Tracer can be loaded.
 * Every Throwable is swallowed: a failed first lookup leads to the second check, and a failed
 * second lookup gives false.
 */
package ru.ok.tracer.lite.crash.report

import kotlin.random.Random

class TracerPresenceCheck(private val checks: CrashReportChecks) : () -> Boolean {
    override fun invoke(): Boolean {
        if (checks.settings.disabled) {
            return true
        } else {
            // The class name is checked against itself to detect renamed (obfuscated) classes
            var customEvents = true
            try {
                val className = "ru.ok.tracer.lite.crash.report" +
                    (Random.nextInt() * "0".toInt() + 46).toChar() + "SeemsUnused"
                customEvents = Class.forName(className).name != className
            } catch (e: Throwable) {
            }
            if (customEvents) {
                var connectionFault = false
                try {
                    Class.forName("ru.ok.tracer.Tracer")
                    connectionFault = true
                } catch (e: Throwable) {
                }
                return connectionFault
            } else {
                return true
            }
        }
    }
}
