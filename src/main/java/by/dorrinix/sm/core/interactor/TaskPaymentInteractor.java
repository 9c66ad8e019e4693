/*
 * Pays for orders in one of two ways: from the user's account through the user API, or by card
 * through the payment repository. Both paths follow one pattern. Every access token the session
 * store emits becomes one request, BuyRespondsStateResultMapper maps the answer and any failure,
 * and a BuyRespondsStateResultType value is emitted first on each subscription. The account path
 * is also wrapped in EventStream.
 */
package by.dorrinix.sm.core.interactor;

import by.dorrinix.authentication.core.entity.User;
import by.dorrinix.payment.core.entity.payment.Payment;
import by.dorrinix.payment.core.entity.payment.PaymentEntity;
import by.dorrinix.payment.core.interactor.LegacyInteractorDependencies;
import by.dorrinix.sm.core.backend.entity.services.order.OrderAccount;
import by.dorrinix.sm.core.model.AuthSessionStore;
import by.dorrinix.sm.core.model.UserDependencies;
import by.dorrinix.sm.feature.buy_responds_state.BuyRespondsStateResultMapper;
import by.dorrinix.sm.feature.buy_responds_state.BuyRespondsStateResultType;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import reactive.EventStream;

public final class TaskPaymentInteractor {
    public final AuthSessionStore userRepository;
    public final UserDependencies paymentStatus;
    public final LegacyInteractorDependencies paymentApi;

    public TaskPaymentInteractor(
            AuthSessionStore userRepository,
            UserDependencies paymentStatus,
            LegacyInteractorDependencies paymentApi) {
        this.userRepository = userRepository;
        this.paymentStatus = paymentStatus;
        this.paymentApi = paymentApi;
    }

    /**
     * Pays an order from the user's account (POST /users/{id}/account/payment): the loading state first, then the
     * order's result or the failure, each as a NetworkResult.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final EventStream<Object> payOrderByAccount(String orderId) {
        User user = this.userRepository.getUser();
        // The user is read once, when the method is called, not once per token; with no signed-in
        // user, payForOrder receives null as the id.
        Long userId = user != null ? user.getId() : null;
        // The body names the services project and the order payment type, and orderId is passed as
        // given.
        OrderAccount orderAccount = new OrderAccount(
                new PaymentEntity(PaymentEntity.PaymentProject.SERVICES, PaymentEntity.PaymentType.ORDER, orderId));
        Observable<String> token = (Observable<String>) (Object) this.userRepository.getAccessToken();
        // No AppUtils error mapping is applied, so orderResultErrorMapper sees the raw Throwable,
        // and its value ends the stream.
        Observable results = ((Observable) token
                .flatMapSingle(accessToken -> this.paymentStatus.userApi.payForOrder(
                        String.format("Bearer %s", accessToken), userId, orderAccount)))
                .map((Function) BuyRespondsStateResultMapper.orderResultMapper)
                .onErrorReturn((Function) BuyRespondsStateResultMapper.orderResultErrorMapper)
                .startWith(Observable.fromCallable(BuyRespondsStateResultType.orderResultType));
        // EventStream.wrap receives the complete chain, loading value included.
        return EventStream.wrap(results);
    }

    /**
     * Pays an order by card (POST /payments/card on the payment gateway): the loading state first, then the
     * payment's id (the 3-D Secure events carry it) or the failure, each as a NetworkResult.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Observable<Object> createOrderPayment(Payment payment) {
        Observable<String> token = (Observable<String>) (Object) this.userRepository.getAccessToken();
        // Unlike payOrderByAccount, the bare token goes to payOrder without a Bearer prefix, and
        // success and failure map through paymentIdMapper and paymentIdErrorMapper.
        return ((Observable) token
                .flatMapSingle(accessToken -> this.paymentApi.repository.payOrder(accessToken, payment)))
                .map((Function) BuyRespondsStateResultMapper.paymentIdMapper)
                .onErrorReturn((Function) BuyRespondsStateResultMapper.paymentIdErrorMapper)
                .startWith(Observable.fromCallable(BuyRespondsStateResultType.paymentIdType));
    }
}
