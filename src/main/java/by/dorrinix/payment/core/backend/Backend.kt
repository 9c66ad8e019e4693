package by.dorrinix.payment.core.backend

/**
 * The payment module's shared backend, under the name the payment Koin definitions use; the class
 * is app.repository.RepositoryHolder.
 */
typealias Backend = app.repository.RepositoryHolder
