/*
 * When invoked, fetches a dependency from the activity's Koin scope: ProfilePresenter for flag 0,
 * AuthSessionStore for any other flag.
 */
package by.dorrinix.sm.feature.profile

import org.koin.android.ext.android.getKoinScope

import by.dorrinix.sm.core.model.AuthSessionStore

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ProfileDependencyProvider(
    private val activity: ProfileActivity,
    private val flag: Int
) : () -> Any {

    override fun invoke(): Any = when (flag) {
        // Resolved with no qualifier and no parameters.
        0 -> activity.getKoinScope().get<ProfilePresenter>(ProfilePresenter::class, null, null)
        else -> activity.getKoinScope().get<AuthSessionStore>(AuthSessionStore::class, null, null)
    }
}
