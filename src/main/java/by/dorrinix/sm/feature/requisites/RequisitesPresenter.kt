/*
 * Submits requisites through ProposalInteractor on the io scheduler and delivers the result on the
 * ui scheduler to the attached RequisitesView. The view's progress is switched on before the call
 * and off first in both the success and failure branches. A success ends the screen, while a
 * failure becomes field errors or a general error. On first attach, the cached profile's executor
 * type, if present, is passed to the view to adjust its hints. Each subscription is disposed with
 * the presenter through addDestroyDisposable.
 */
package by.dorrinix.sm.feature.requisites

import schedulers.SchedulerProvider
import app.state.ProfileStore
import by.dorrinix.sm.core.interactor.ProposalInteractor
import by.dorrinix.core.exception.ValidationException
import by.dorrinix.sm.core.mvp.BaseMvpPresenter
import moxy.InjectViewState

@InjectViewState
class RequisitesPresenter(
    val executorRepository: SchedulerProvider,
    val profileInteractor: ProposalInteractor,
    private val profileCache: ProfileStore
) : BaseMvpPresenter<RequisitesView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // If the profile, its executor or the type is null, nothing is sent and the view keeps its
        // default hints.
        profileCache.getProfile()?.executor?.type?.let {
            viewState.handleExecutorType(it)
        }
    }

    fun proposalRequisites(iban: String, bic: String, address: String) {
        // Progress is shown before subscribing, so the send button is disabled for the whole
        // request.
        viewState.showButtonProgress(true)
        profileInteractor.proposalRequisites(iban, bic, address)
            .subscribeOn(executorRepository.io())
            .observeOn(executorRepository.ui())
            .subscribe(
                {
                    viewState.showButtonProgress(false)
                    viewState.handleRequisitesResult()
                },
                {
                    viewState.showButtonProgress(false)
                    // A refusal that names its fields shows on those fields (collectErrors keys what names no
                    // field "key"); any other failure shows as a snackbar.
                    val fieldErrors = (it as? ValidationException)?.httpErrorsMessages?.collectErrors()?.filter { e -> e.first != "key" }
                    if (fieldErrors.isNullOrEmpty()) viewState.showError(it) else viewState.showValidationErrors(fieldErrors)
                }
            )
            .addDestroyDisposable()
    }
}
