/*
 * Registers a presenter with Koin inside the UserOfferTasksActivity scope, resolving all five of
 * its constructor arguments from the container.
 */
package di.useroffertasks

import by.dorrinix.sm.feature.user_offer_tasks.UserOfferTasksPresenter
import by.dorrinix.sm.feature.user_offer_tasks.UserOfferTasksActivity
import org.koin.dsl.module

object UserOfferTasksModule {
    val module = module {
        scope<UserOfferTasksActivity> {
            scoped { UserOfferTasksPresenter(get(), get(), get(), get(), get()) }
        }
    }
}
