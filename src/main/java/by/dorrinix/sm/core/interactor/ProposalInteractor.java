package by.dorrinix.sm.core.interactor;

import by.dorrinix.authentication.core.backend.BackendErrorMapper2;
import by.dorrinix.sm.core.backend.api.ServicesApi;
import by.dorrinix.sm.core.backend.entity.services.price.Currency;
import by.dorrinix.sm.core.backend.entity.services.requisites.RequisitesBody;
import by.dorrinix.sm.core.backend.entity.services.task_close.TaskPrice;
import by.dorrinix.sm.core.backend.entity.services.task_respond.TaskRespond;
import by.dorrinix.sm.core.model.AuthSessionStore;
import by.dorrinix.sm.core.model.UserDependencies;
import by.dorrinix.sm.feature.task_respond.ProposalMapper;
import by.dorrinix.sm.feature.task_respond.ProposalRequest;

import java.math.BigDecimal;

import io.reactivex.rxjava3.core.Observable;

import org.koin.java.KoinJavaComponent;

/**
 * Only keeps its three collaborators as given; despite its field name, regionsInteractor has type
 * UserDependencies.
 */
public final class ProposalInteractor {
    public final UserDependencies regionsInteractor;
    public final AuthSessionStore userRepository;
    public final BackendErrorMapper2 authApi;

    public ProposalInteractor(UserDependencies regionsInteractor, AuthSessionStore userRepository, BackendErrorMapper2 authApi) {
        this.regionsInteractor = regionsInteractor;
        this.userRepository = userRepository;
        this.authApi = authApi;
    }

    /**
     * Sends the legal requisites with the current access token and emits true once they are saved;
     * a backend failure arrives as the app's exception. Spaces are removed from a non-empty IBAN,
     * and an empty IBAN or BIC is sent as null.
     */
    public final Observable<Boolean> proposalRequisites(String iban, String bic, String address) {
        return userRepository.getAccessToken().flatMap(token -> {
            String number = iban.length() > 0 ? iban.replace(" ", "") : null;
            String code = bic.length() <= 0 ? null : bic;
            RequisitesBody body = new RequisitesBody(address, number, code);
            return regionsInteractor.userApi.updateUserRequisites(String.format("Bearer %s", token), body)
                    .onErrorResumeNext(error -> io.reactivex.rxjava3.core.Completable.error(authApi.mapToException(error)))
                    .andThen(Observable.just(true));
        });
    }

    /**
     * Sends the new price and comment of an existing proposal: a loading result first, then the
     * edited proposal or the failure, each as a NetworkResult.
     */
    public final Observable<Object> submitNewProposalPrice(long taskId, long proposalId, BigDecimal price, String comment) {
        ServicesApi services = KoinJavaComponent.get(ServicesApi.class);
        TaskRespond respond = new TaskRespond(new TaskPrice(price.toPlainString(), Currency.BYN), comment);
        return userRepository.getAccessToken().flatMap(token -> services.editProposal(
                        String.format("Bearer %s", token), taskId, proposalId, respond)
                .onErrorResumeNext(error -> io.reactivex.rxjava3.core.Single.error(authApi.mapToException(error)))
                .toObservable())
                .map(ProposalMapper.VALUE_SECOND)
                .onErrorReturn(ProposalMapper.ERROR_SECOND)
                .startWith(Observable.fromCallable(ProposalRequest.SECOND));
    }
}
