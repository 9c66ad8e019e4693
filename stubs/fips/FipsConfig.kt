// Stand-in: Tink's TinkFipsUtil under the word package fips (Tink is not served): this build has no FIPS-only
// mode, so isFipsOnly is false; logger is the utility's java.util.logging logger.
package fips

import java.util.logging.Logger

object FipsConfig {
    @JvmField
    val logger: Logger = Logger.getLogger(FipsConfig::class.java.name)

    @JvmStatic
    fun isFipsOnly(): Boolean = false
}
