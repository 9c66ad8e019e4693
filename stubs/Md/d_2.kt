// Stand-in: Koin's Logger under the minified name Md.d_2: a is its level; B0, x0 and w0 log a message at a level.
package Md

import org.koin.core.logger.Level
import org.koin.core.logger.Logger

abstract class d_2 : Logger() {
    var a: Any
        get() = level
        set(value) {
            level = value as Level
        }

    fun B0(level: Any, message: String) = log(level as Level, message)

    fun x0(level: Any, message: String) = log(level as Level, message)

    fun w0(message: String) = debug(message)
}
