package data

import org.koin.dsl.module

object DataModule {
    @JvmField
    val module = ce.a_2(module {
    })
}
