/*
 * Resolves one of two dependencies for the tasks activity by class: kind 0 yields the presenter,
 * and any other kind yields the auth session store.
 */
package by.dorrinix.sm.feature.user_customer_tasks

import by.dorrinix.sm.core.model.AuthSessionStore

class DependencyProvider(
    val activity: UserCustomerTasksActivity,
    val kind: Int,
)  : Function0<Any?> {
    override fun invoke(): Any? = when(kind) {
        0 -> {
            o7.d_2.m(activity).a(UserCustomerTasksPresenter::class, null, null)
        }

        else -> {
            o7.d_2.m(activity).a(AuthSessionStore::class, null, null)
        }
    }
}
