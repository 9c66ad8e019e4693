package paymentconfig

/**
 * The payment module's settings (application, domain, network client, paygate application id,
 * analytics). The class is app.review.config.ApiConfig; the Application names it by this name.
 */
typealias PaymentConfig = app.review.config.ApiConfig
