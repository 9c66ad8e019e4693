/*
 * Display data for one subscription option: the price text, a duration count and optional extra
 * text.
 */
package app.models

data class SubscriptionPayment(
    val price: String,
    val duration: Int,
    val text: String?
)
