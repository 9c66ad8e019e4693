package profile.di

import by.dorrinix.sm.feature.profile.ProfileActivity
import by.dorrinix.injection.BindingFactory
import by.dorrinix.sm.feature.profile.ProfilePresenter
import by.dorrinix.sm.feature.profile.customer.ProfileCustomerPresenter
import org.koin.dsl.module

val profileModule = module {
    scope<ProfileActivity> {
        // One presenter per ProfileActivity scope, with all five arguments resolved by Koin.
        scoped {
            ProfilePresenter(get(), get(), get(), get(), get(), get(), get())
        }
    }
    // The customer profile page's presenter (BindingFactory's kind 14); the page takes it from the app's Koin (inject()).
    factory { BindingFactory(14).invoke(this, it) as ProfileCustomerPresenter }
}
