/*
 * Registers a Koin module with a scope tied to UserCustomerTasksActivity, so each activity scope
 * gets one UserCustomerTasksPresenter built from eight dependencies resolved with get().
 */
package app.di2

import by.dorrinix.sm.feature.user_customer_tasks.UserCustomerTasksActivity
import by.dorrinix.sm.feature.user_customer_tasks.UserCustomerTasksPresenter

abstract class UserCustomerTasksModule
{
    companion object
    {
        @JvmField
        val module = org.koin.dsl.module {

            scope<UserCustomerTasksActivity>
            {
                scoped { UserCustomerTasksPresenter(get(), get(), get(), get(), get(), get(), get(), get()) }
            }
        }
    }


}
