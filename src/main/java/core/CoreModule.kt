package core

import org.koin.dsl.module

object CoreModule {
    @JvmField
    val module = ce.a_2(module {
    })
}
