package by.dorrinix.sm.core.interactor;

import by.dorrinix.payment.core.interactor.LegacyInteractorDependencies;
import by.dorrinix.sm.core.model.AuthSessionStore;
import by.dorrinix.sm.core.model.UserDependencies;

/**
 * Only holds its three collaborators; the constructor stores them in the order they are passed,
 * without checks.
 */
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
}
