package platform

import org.koin.dsl.module

object PlatformModule {
    @JvmField
    val module = ce.a_2(module {
    })
}
