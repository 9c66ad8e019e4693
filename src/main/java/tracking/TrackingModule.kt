package tracking

import org.koin.dsl.module

object TrackingModule {
    @JvmField
    val module = ce.a_2(module {
    })
}
