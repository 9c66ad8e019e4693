/*
 * Koin module that creates SubscriptionTasksPresenter inside a SubscriptionTasksActivity scope, so
 * each activity scope gets its own presenter, reused for that scope's lifetime and released when
 * it closes.
 */
package app.subscription.di

import by.dorrinix.sm.feature.subscription_tasks.SubscriptionTasksActivity
import by.dorrinix.sm.feature.subscription_tasks.SubscriptionTasksPresenter
import org.koin.core.module.Module
import org.koin.core.module.dsl.scopedOf
import org.koin.dsl.module

val SubscriptionTasksModule: Module = module {

            scope<SubscriptionTasksActivity> {

                scopedOf(::SubscriptionTasksPresenter)
            }
        }
