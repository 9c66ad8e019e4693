/*
 * When the first view attaches, schedules navigateRunnable to run one second later on the handler
 * and starts the startup task at once. onDestroy removes the pending runnable, so it does not run
 * if the presenter is destroyed within that second.
 */
package by.dorrinix.sm.feature.splash

import android.os.Handler
import by.dorrinix.sm.core.mvp.BaseMvpPresenter
import moxy.InjectViewState
import preferences.PreferenceStore
import app.repository.ProfileRepository
import repository.StartupTask
import repository.UserRepository

@InjectViewState
class SplashPresenter(
    val repository: UserRepository,
    val profileRepository: ProfileRepository,
    val appPreferences: PreferenceStore,
    val startupTask: StartupTask

) : BaseMvpPresenter<SplashView>() {

    /**
     * Created without a looper, so it posts to the looper of the thread that constructs the
     * presenter.
     */
    val handler = Handler()

    val navigateRunnable = androidx.activity.d_2(this, 16)

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        handler.postDelayed(navigateRunnable, 1000L)
        startupTask.run()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(navigateRunnable)
    }
}
