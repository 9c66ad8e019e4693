/*
 * Holds the payment collaborators and exposes the signed-in user's id through a nested Repository
 * bound to this instance. getUserSource returns the same session store that Repository reads.
 */
package by.dorrinix.sm.core.interactor;

import app.config.RemoteConfig;
import app.repository.PaymentRepository;
import app.state.OrderState;
import by.dorrinix.payment.core.interactor.InteractorDependencies;
import by.dorrinix.sm.core.model.AuthSessionStore;

public final class PaymentInteractor {
    public final InteractorDependencies paymentApi;
    public final PaymentRepository paymentRepository;
    public final OrderState paymentCache;
    public final AuthSessionStore userRepository;

    public PaymentInteractor(InteractorDependencies paymentApi,
                             PaymentRepository paymentRepository,
                             OrderState paymentCache,
                             AuthSessionStore userRepository,
                             RemoteConfig remoteConfig) {
        this.paymentApi = paymentApi;
        this.paymentRepository = paymentRepository;
        this.paymentCache = paymentCache;
        this.userRepository = userRepository;
    }

    /** The signed-in user's id as a one-shot request (repository.load()), which the respond-balance check starts from. */
    public final Repository repository = new Repository();

    /**
     * An inner, non-static class. The field that creates it runs before the constructor body
     * assigns userRepository, which works only because load() reads userRepository when it is
     * called, not when the Repository is created.
     */
    public final class Repository {
        @SuppressWarnings("unchecked")
        public io.reactivex.rxjava3.core.Single<Object> load() {
            // The cast requires getUserId() to return an ObservableSource. firstOrError takes the
            // first id and fails with NoSuchElementException if the source completes without one.
            return io.reactivex.rxjava3.core.Observable.wrap((io.reactivex.rxjava3.core.ObservableSource<Object>) userRepository.getUserId())
                    .firstOrError();
        }
    }

    /** Where the signed-in user's id comes from (the session store). */
    public final AuthSessionStore getUserSource() {
        return userRepository;
    }
}
