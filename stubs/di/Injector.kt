// Stand-in: Koin (org.koin.core.Koin) under the minified name di.Injector; a wrapper: registry is its scope
// registry, logger its logger.
@file:OptIn(KoinInternalApi::class)

package di

import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi

class Injector(val koin: Koin) {
    val registry: Any
        get() = scoperegistry.ScopeRegistry(koin)

    val logger: Any
        get() = logging.Logger2(koin.logger)
}
