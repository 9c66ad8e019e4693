/*
 * Bundles the remote-config manager, auth manager, payment repository and invoice repository into
 * one holder; every field is final and set once in the constructor, so the set never changes after
 * construction.
 */
package by.dorrinix.payment.core.interactor;

import by.dorrinix.authentication.AuthManager;
import by.dorrinix.payment.core.backend.repository.InvoiceRepository;
import by.dorrinix.payment.core.backend.repository.PaymentRepository;
import by.dorrinix.payment.core.firebase.RemoteConfigManager;

public final class InteractorDependencies {
    public final AuthManager authentication;
    /**
     * Holds the InvoiceRepository passed to the constructor, not a PaymentRepository.
     */
    public final InvoiceRepository backendRepository;
    public final RemoteConfigManager firebase;
    public final PaymentRepository repository;

    public InteractorDependencies(RemoteConfigManager remoteConfigManager, AuthManager authManager, PaymentRepository paymentRepository, InvoiceRepository invoiceRepository) {
        this.firebase = remoteConfigManager;
        this.authentication = authManager;
        this.repository = paymentRepository;
        this.backendRepository = invoiceRepository;
    }
}
