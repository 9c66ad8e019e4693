// Stand-in: Koin's Logger under the minified name logging.Logger2; a wrapper whose log writes a debug message.
package logging

import org.koin.core.logger.Logger

class Logger2(private val logger: Logger) {
    fun log(message: String) = logger.debug(message)
}
