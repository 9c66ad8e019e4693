package by.dorrinix.sm.feature.start

import moxy.MvpView

/** The legacy start screen: progress, error or the customer's empty task list, and the screens it goes on to. */
interface StartView : MvpView {
    fun showLoginScreen()
    fun showError(e: Throwable)
    fun showProgress()
    fun showCreateTaskPlaceholder()
    fun openMainScreen()
    fun openSubscriptions()
    fun openCustomerTasks()
    fun openRegisterExecutor()
}
