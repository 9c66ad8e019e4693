/*
 * Orders respond packages for the signed-in user. createOrders turns each access token from the
 * session store into a createOrder request, with the items wrapped in ProposalItems. It maps
 * answers and failures with BuyRespondsStateResultMapper and starts with the value of
 * BuyRespondsStateResultType.orderType.
 */
package by.dorrinix.sm.core.interactor;

import by.dorrinix.sm.core.backend.entity.services.proposal.ProposalItems;
import by.dorrinix.sm.core.model.AuthSessionStore;
import by.dorrinix.sm.core.model.ServicesNewDependencies;
import by.dorrinix.sm.feature.buy_responds_state.BuyRespondsStateResultMapper;
import by.dorrinix.sm.feature.buy_responds_state.BuyRespondsStateResultType;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

public final class TaskOwnerInteractor {
    public final AuthSessionStore userRepository;
    public final ServicesNewDependencies profileRepository;

    public TaskOwnerInteractor(AuthSessionStore userRepository, ServicesNewDependencies profileRepository) {
        this.userRepository = userRepository;
        this.profileRepository = profileRepository;
    }

    /**
     * Orders packages of responds (POST /orders, one item per section with the number of packages): the loading
     * state first, then the order or the failure, each as a NetworkResult.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Observable<Object> createOrders(List items) {
        // The cast requires the session store's token stream to emit Strings.
        Observable<String> token = (Observable<String>) (Object) this.userRepository.getAccessToken();
        // No AppUtils error mapping is applied, so orderErrorMapper receives the raw Throwable.
        // The stream completes after that error value, even if the token stream would emit again.
        return ((Observable) token
                .flatMapSingle(accessToken -> this.profileRepository.servicesApi.createOrder(
                        String.format("Bearer %s", accessToken), new ProposalItems(items))))
                .map((Function) BuyRespondsStateResultMapper.orderMapper)
                .onErrorReturn((Function) BuyRespondsStateResultMapper.orderErrorMapper)
                .startWith(Observable.fromCallable(BuyRespondsStateResultType.orderType));
    }
}
