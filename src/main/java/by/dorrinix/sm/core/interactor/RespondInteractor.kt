/*
 * Turns a price and a comment into a TaskRespond body and posts it as a new proposal on the task,
 * with the session's access token as a Bearer header. The request starts only once getAccessToken
 * emits. Backend errors are first mapped by errorMapper, and then ProposalMapper turns the created
 * proposal or the error into the stream's items.
 */
package by.dorrinix.sm.core.interactor

import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import by.dorrinix.sm.core.backend.api.ServicesApi
import by.dorrinix.sm.core.backend.entity.services.price.Currency
import by.dorrinix.sm.core.backend.entity.services.task_close.TaskPrice
import by.dorrinix.sm.core.backend.entity.services.task_respond.TaskRespond
import by.dorrinix.sm.core.model.AuthSessionStore
import by.dorrinix.sm.feature.task_respond.ProposalMapper
import by.dorrinix.sm.feature.task_respond.ProposalRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal

/**
 * Sends the executor's respond (a new proposal) to a task.
 */
class RespondInteractor(
    private val servicesApi: ServicesApi,
    private val sessionStore: AuthSessionStore,
    private val errorMapper: BackendErrorMapper2
) {

    /**
     * A loading result first, then the created proposal or the failure (mapped to the app's
     * exception), each as a NetworkResult.
     */
    fun submitNewRespond(taskId: Long, price: BigDecimal, comment: String?): Observable<Any> {
        // toPlainString avoids exponent notation, so BigDecimal("1E+2") is sent as "100" and not
        // "1E+2". The currency is always BYN.
        val respond = TaskRespond(TaskPrice(price.toPlainString(), Currency.BYN), comment)
        // Every token the store emits starts its own createProposal call through flatMap. Because
        // the chain ends in onErrorReturn, a failure reaches subscribers as an error item, not as
        // onError.
        return (sessionStore.getAccessToken() as Observable<*>)
            .flatMap { token ->
                servicesApi.createProposal(String.format("Bearer %s", token), taskId, respond)
                    .onErrorResumeNext { Single.error(errorMapper.mapToException(it)) }
                    .toObservable()
            }
            .map(ProposalMapper.VALUE_FIRST)
            .onErrorReturn(ProposalMapper.ERROR_FIRST)
            .startWith(Observable.fromCallable(ProposalRequest.FIRST))
    }
}
