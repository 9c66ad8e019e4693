/*
 * Bundles the same remote-config manager, auth manager and payment repository as
 * InteractorDependencies, with a SubscriptionsRepository in place of the invoice repository; all
 * four fields are final and set only in the constructor.
 */
package by.dorrinix.payment.core.interactor;

import by.dorrinix.authentication.AuthManager;
import by.dorrinix.payment.core.backend.repository.PaymentRepository;
import by.dorrinix.payment.core.backend.repository.SubscriptionsRepository;
import by.dorrinix.payment.core.firebase.RemoteConfigManager;

public final class LegacyInteractorDependencies {
    public final AuthManager authentication;
    public final RemoteConfigManager firebase;
    public final SubscriptionsRepository legacyRepository;
    public final PaymentRepository repository;

    /**
     * Argument order is remote config, auth, payment repository, subscriptions repository, which
     * differs from the order the fields are declared in.
     */
    public LegacyInteractorDependencies(RemoteConfigManager remoteConfigManager, AuthManager authManager, PaymentRepository paymentRepository, SubscriptionsRepository subscriptionsRepository) {
        this.firebase = remoteConfigManager;
        this.authentication = authManager;
        this.repository = paymentRepository;
        this.legacyRepository = subscriptionsRepository;
    }
}
