/*
 * Acts as a no-argument function that passes ExecutorListPresenter::class for key 0, or
 * AuthSessionStore::class for any other key, to a lookup started from the activity, and returns
 * the result.
 */
package by.dorrinix.sm.feature.executor_list

import by.dorrinix.sm.core.model.AuthSessionStore

class ExecutorListDependencyResolver(
    private val activity: ExecutorListActivity,
    private val injectionKey: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (injectionKey) {
            0 -> o7.d_2.m(activity).a(ExecutorListPresenter::class, null, null)
            else -> o7.d_2.m(activity).a(AuthSessionStore::class, null, null)
        }
    }
}
