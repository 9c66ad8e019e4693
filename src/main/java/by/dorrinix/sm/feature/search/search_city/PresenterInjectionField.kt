package by.dorrinix.sm.feature.search.search_city

import app.repository.ProfileRepository
import by.dorrinix.authentication.AuthManager
import by.dorrinix.sm.core.interactor.CountersInteractor
import by.dorrinix.sm.core.model.AuthSessionStore
import by.dorrinix.sm.core.model.StartupModel
import by.dorrinix.sm.feature.start.StartActivity
import by.dorrinix.sm.feature.start.StartPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.core.context.GlobalContext
import repository.UserRepository

/**
 * The legacy start screen's presenter field (Moxy's): StartPresenter, made over the app's Koin components. Binding it
 * also gives the screen its preference store, which its onCreate reads next.
 */
class PresenterInjectionField : PresenterField<StartActivity>("presenter", null, StartPresenter::class.java) {

    override fun bind(target: StartActivity, presenter: MvpPresenter<*>) {
        target.presenter = presenter as StartPresenter
        target.appPreferences = GlobalContext.get().get()
    }

    override fun providePresenter(delegated: StartActivity): MvpPresenter<*> {
        val koin = GlobalContext.get()
        return StartPresenter(
            UserRepository(koin.get()),
            koin.get<AuthSessionStore>(),
            koin.get<ProfileRepository>(),
            StartupModel(koin.get<CountersInteractor>()),
            koin.get<AuthManager>(),
        )
    }
}
