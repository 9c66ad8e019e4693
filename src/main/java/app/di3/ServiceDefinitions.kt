/*
 * Builds app objects on demand, with the integer kind fixed at construction picking which branch
 * invoke runs. Most branches cast the first argument to a Scope, look up each collaborator by
 * class with null qualifier and parameters, and return one new object. Kinds 21 to 23 instead act
 * as two-argument folds over coroutine context elements, taking an accumulator and an element.
 * Lookups happen only when invoke is called, so every requested type must be resolvable in that
 * scope by then. Any kind outside 0 to 28, negative ones included, builds the app review
 * presenter.
 */
package app.di3

import android.content.Context
import android.content.SharedPreferences
import app.accounts.AccountsUpdateHandler
import app.config.RemoteConfig
import app.coroutines.CoroutineContextKey
import app.di.android.ContextResolver
import app.di.scope.Scope
import app.functions.ComposableLambda
import preferences.PreferenceStore
import app.repository.PaymentRepository
import app.repository.ProfileRepository
import app.scheduling.SchedulerProvider
import app.service.ServiceRegistry
import app.state.CatalogState
import app.state.CountersHolder
import app.state.ItemsHolder
import app.state.OrderState
import app.state.ProfileStore
import app.task.ChatChannelRepository
import app.util.Dispatcher
import by.dorrinix.authentication.core.backend.AuthBackend
import by.dorrinix.payment.core.interactor.PaymentInteractor
import by.dorrinix.sm.OnlinerApplication
import by.dorrinix.sm.core.analytics.AnalyticsManager
import by.dorrinix.sm.core.analytics.AnalyticsTracker
import by.dorrinix.sm.core.backend.api.ServicesApi
import by.dorrinix.sm.core.interactor.AccountInteractor
import by.dorrinix.sm.core.interactor.CatalogInteractor
import by.dorrinix.sm.core.interactor.ComplainReasonsInteractor
import by.dorrinix.sm.core.interactor.ComplaintInteractor
import by.dorrinix.sm.core.interactor.PaymentOrderInteractor
import by.dorrinix.sm.core.interactor.ProfileInteractor
import by.dorrinix.sm.core.interactor.ProfileUpdateInteractor
import by.dorrinix.sm.core.interactor.SearchFilterInteractor
import by.dorrinix.sm.core.interactor.SearchLocationInteractor
import by.dorrinix.sm.core.interactor.ServiceListInteractor
import by.dorrinix.sm.core.interactor.ServiceOrderInteractor
import by.dorrinix.sm.core.interactor.ServiceSearchInteractor
import by.dorrinix.sm.core.interactor.ServicesInteractor
import by.dorrinix.sm.core.interactor.SessionInteractor
import by.dorrinix.sm.core.interactor.UserInfoInteractor
import by.dorrinix.sm.core.model.AuthSessionStore
import by.dorrinix.sm.core.model.ChatRemoteSource
import by.dorrinix.sm.core.model.ConnectivityObserver
import by.dorrinix.sm.core.model.ReviewDependencies
import by.dorrinix.sm.core.model.SeenTasksStore
import by.dorrinix.sm.core.model.ServicesCache
import by.dorrinix.sm.core.model.ServicesRepository
import by.dorrinix.sm.feature.add_complain.AddComplainPresenter
import by.dorrinix.sm.feature.appreview.AppReviewPresenter
import kotlinx.coroutines.ThreadContextElement

// Definition factories, selected by kind.
class ServiceDefinitions(
    val kind: Int
) : ComposableLambda {
    /**
     * p1 is either the resolving Scope or, for kinds 21 to 23, a fold accumulator; p2 is read only
     * by those three fold kinds and is ignored by the factory branches.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each branch casts v to the type it needs, so a p1 of the wrong type makes that cast
        // throw rather than return null.
        val v = p1
        when(kind){
            // Every Scope lookup in these branches passes null for both the qualifier and the
            // parameters, so the plain, unqualified binding of each class is used.
            0 -> return ProfileInteractor((v as Scope).get(ProfileRepository::class, null, null), v.get(AuthSessionStore::class, null, null))
            1-> {
                // The store is created with no arguments and given its storage inside also, so the
                // instance is fully set up before it is returned.
                val storage: PreferenceStore = (v as Scope).get(PreferenceStore::class, null, null)
                return ProfileStore().also {
                    it.storage = storage
                }
            }
            2-> return PaymentOrderInteractor((v as Scope).get(PaymentInteractor::class, null, null), v.get(PaymentRepository::class, null, null), v.get(OrderState::class, null, null), v.get(AuthSessionStore::class, null, null), v.get(RemoteConfig::class, null, null))
            3-> return AccountInteractor((v as Scope).get(ProfileRepository::class, null, null), v.get(AuthSessionStore::class, null, null))
            4-> return SessionInteractor((v as Scope).get(ServicesRepository::class, null, null), v.get(AuthSessionStore::class, null, null), v.get(ProfileStore::class, null, null),v.get(AuthBackend::class, null, null))
            5-> return UserInfoInteractor((v as Scope).get(ProfileRepository::class, null, null), v.get(AuthSessionStore::class, null, null))
            6->{
                // The Android Context comes from the scope through ContextResolver rather than
                // from a class lookup.
                val context = ContextResolver.resolveContext(v as Scope)
                return ConnectivityObserver(context)
            }
            7-> {
                val services: ServicesRepository = (v as Scope).get(ServicesRepository::class, null, null)
                val session: AuthSessionStore = v.get(AuthSessionStore::class, null, null)
                return ComplaintInteractor(session, services)
            }
            // Kinds 8 and 9 build their objects with no scope lookups, so they need nothing else
            // to be resolvable.
            8-> return SchedulerProvider()
            9-> return AuthSessionStore()
            // Eight collaborators are fetched in the exact order the constructor's parameters
            // expect; reordering these lookups would pass the wrong argument.
            10->return ServicesInteractor(
                (v as Scope).get(AuthSessionStore::class, null, null),
                v.get(ServicesApi::class, null, null),
                v.get(SeenTasksStore::class, null, null),
                v.get(ServicesCache::class, null, null),
                v.get(CountersHolder::class, null, null),
                v.get(SchedulerProvider::class, null, null),
                v.get(ProfileStore::class, null, null),
                v.get(AuthBackend::class, null, null)
            )
           11 ->  return ProfileRepository(
                (v as Scope).get(ServicesApi::class, null, null),
                v.get(AuthBackend::class, null, null)
            )
            // The holder gets a fresh empty mutable list through apply, so its items are never
            // left unset when it is returned.
            12->return ItemsHolder().apply {
                items = mutableListOf()
            }
            13->return ServiceListInteractor((v as Scope).get(ServicesRepository::class, null, null))
            14->return ChatRemoteSource((v as Scope).get(ServicesApi::class, null, null), v.get(AuthBackend::class, null, null))
            // The channel repository depends on the ChatRemoteSource that kind 14 builds, so that
            // type must be bound in the same scope.
            15 ->  return ChatChannelRepository((v as Scope).get(ChatRemoteSource::class, null, null))
            16-> return CatalogInteractor(
                (v as Scope).get(ServicesRepository::class, null, null),
                v.get(AuthSessionStore::class, null, null),
                v.get(CatalogState::class, null, null)
            )
          17 ->  return ComplainReasonsInteractor((v as Scope).get(CatalogState::class, null, null), v.get(ServicesRepository::class, null, null))
            18->return ServiceOrderInteractor(
                (v as Scope).get(ServicesRepository::class, null, null),
                v.get(AuthSessionStore::class, null, null),
                v.get(CatalogState::class, null, null)
            )
            19->return ProfileUpdateInteractor((v as Scope).get(ProfileRepository::class, null, null), v.get(AuthBackend::class, null, null), v.get(AuthSessionStore::class, null, null))
          20 ->  {
                val services: ServicesRepository = (v as Scope).get(ServicesRepository::class, null, null)
                // Location is fetched before filter, but the constructor below takes filter first
                // and location second.
                val location: SearchLocationInteractor = v.get(SearchLocationInteractor::class, null, null)
                val filter: SearchFilterInteractor = v.get(SearchFilterInteractor::class, null, null)
                return ServiceSearchInteractor(
                    services,
                    filter,
                    location,
                    v.get(AuthSessionStore::class, null, null),
                    v.get(CatalogState::class, null, null)
                )
            }
            21->{
                // Counts thread context elements; other elements leave the count unchanged
                var out : Any? = p1
                // Both casts allow null; an element that is not a ThreadContextElement leaves out
                // as the incoming p1.
                val k = p2 as CoroutineContextKey?

                if (k is ThreadContextElement<*>) {
                    var value : Int? = null
                    var check = false
                    // Only an Int accumulator is read; any other accumulator, null included, is
                    // treated as 1.
                    if (p1 is Int){
                        check = true
                        value = p1
                    }
                    // For example, an accumulator of 3 gives 4, and a null or non-Int accumulator
                    // gives 2.
                    val v1 = if (check) value?:1 else 1

                    // An accumulator of exactly 0 is replaced by the element itself rather than by
                    // a number.
                    out =   if (v1 == 0) k else {
                        v1 + 1
                    }
                }

                return out
            }
            22->{
                // Keeps the first thread context element found
                val found = p1 as ThreadContextElement<*>?
                val k = p2 as CoroutineContextKey?
                if(found ==null){
                    var out : ThreadContextElement<*>? = null

                    if (k is ThreadContextElement<*>) out = k
                    return out

                }else return found
            }
            23->{
                // The element is only cast and then dropped, so this fold returns the accumulator
                // unchanged for each element.
                p2 as CoroutineContextKey?
                return p1 as AccountsUpdateHandler?
            }

            // The presenter depends on kinds 17, 7, 8 and 6 being bound in the same scope.
            24->return AddComplainPresenter(
                (v as Scope).get(ComplainReasonsInteractor::class, null, null),
                v.get(ComplaintInteractor::class, null, null),
                v.get(SchedulerProvider::class, null, null),
                v.get(ConnectivityObserver::class, null, null),
            )

            25->{
                val context = ContextResolver.resolveContext(v as Scope)
                // The analytics manager gets a dispatcher set holding one tracker built on the
                // resolved context.
                val dispatcherSet = Dispatcher.listOf(
                    AnalyticsTracker(context)
                )
               return AnalyticsManager(dispatcherSet)
            }

            26->{
                val context = ContextResolver.resolveContext(v as Scope)
                // Android returns the same stored data for every call that opens the same
                // preferences name, so each store built here shares the values saved earlier.
                val sharedPreferences: SharedPreferences = context.getSharedPreferences("tutorial_pref", Context.MODE_PRIVATE)
                return PreferenceStore(sharedPreferences)
            }

           27 -> {
               val country = OnlinerApplication.defaultCode
               val context = ContextResolver.resolveContext(v as Scope)
               // The application context is cast to OnlinerApplication, which throws if the
               // running application is a different class.
               return context.applicationContext as OnlinerApplication


           }
            // The registry is created with no scope lookups.
            28->return ServiceRegistry()

            else->{ return AppReviewPresenter(
                (v as Scope).get(ReviewDependencies::class, null, null),
                v.get(AuthSessionStore::class, null, null),
                v.get(SchedulerProvider::class, null, null)
            )
            }
        }
    }
}
