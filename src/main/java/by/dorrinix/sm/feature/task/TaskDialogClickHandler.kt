package by.dorrinix.sm.feature.task

import android.content.DialogInterface
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkException
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

/**
 * Обработчик диалогов TaskActivity
 * action.0 - выполнить запрос об удалении заявки у текущего пользователя
 * иначе - заново построить содержимое диалога входа и повторно запустить вход
 */
class TaskDialogClickHandler(val action: Int, val target: Any) : DialogInterface.OnClickListener {

    /**
     * The clicked button index is ignored; only action decides what happens.
     */
    override fun onClick(di: DialogInterface?, i: Int) {
        when(action) {
            0 -> {
                // For action 0 the target must be a TaskActivity, or the cast throws.
                val activity = target as TaskActivity
                val presenter = activity.presenter
                presenter.viewState.showDeleteProgress()
                val taskInteractor = presenter.taskInteractor
                val taskId = presenter.taskId
                // Deletes the task for the current session; the delete callbacks hide the progress, show an
                // error, or on success announce the change, which reloads the task.
                val request = (taskInteractor.userRepository.getAccessToken() as Observable<String>)
                    .flatMap { session -> taskInteractor.deleteTask(session, taskId) }
                    .map { Unit }
                val disposable = request
                    .subscribeOn(presenter.schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map<NetworkResult<Unit>> { NetworkSuccess(Unit::class.java, it) }
                    .onErrorReturn { ErrorResult(it, Unit::class.java) }
                    .startWith(Observable.just(NetworkException(Unit::class.java)))
                    .subscribe(TaskPresenterCallbacks(presenter, 0))
                // Owned by the presenter, not by the dialog.
                presenter.addDisposable(disposable)
            }
            else -> {
                // Any other action expects the login dialog fragment: its view is rebuilt and set
                // on the existing dialog, and a pending request, if any, is started again.
                val dialogFragment = target as com.facebook.login.j_2
                val view = dialogFragment.t3(false)
                val dialog = dialogFragment.B0
                dialog?.setContentView(view)
                val request = dialogFragment.Q0
                if (request != null) {
                    dialogFragment.A3(request)
                }
            }
        }
    }
}
