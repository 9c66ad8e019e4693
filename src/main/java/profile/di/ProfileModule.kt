package profile.di

import by.dorrinix.sm.feature.profile.ProfileActivity
import by.dorrinix.sm.feature.profile.ProfilePresenter
import org.koin.dsl.module

val profileModule = module {
    scope<ProfileActivity> {
        // One presenter per ProfileActivity scope, with all five arguments resolved by Koin.
        scoped {
            ProfilePresenter(get(), get(), get(), get(), get(), get(), get())
        }
    }
}
