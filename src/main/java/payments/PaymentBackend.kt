package payments

/**
 * The payment module's shared backend: one network client and one Moshi behind the invoice,
 * paygate and subscriptions repositories. The class is app.repository.RepositoryHolder; the
 * Application names it by this name.
 */
typealias PaymentBackend = app.repository.RepositoryHolder
