package domain

import org.koin.dsl.module

object DomainModule {
    @JvmField
    val module = ce.a_2(module {
    })
}
