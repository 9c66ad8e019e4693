package by.dorrinix.sm.core.interactor;

import app.config.RemoteConfig;
import app.repository.PaymentRepository;
import app.state.OrderState;
import by.dorrinix.payment.core.interactor.InteractorDependencies;
import by.dorrinix.sm.core.model.AuthSessionStore;

/**
 * Holds the payment collaborators for callers that read its public fields; nothing here checks
 * them, so null arguments are stored as null.
 */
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

    /** Where the signed-in user's id comes from (the session store). */
    public final AuthSessionStore getUserSource() {
        return userRepository;
    }
}
