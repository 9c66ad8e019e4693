package by.dorrinix.payment.feature.card_3ds

/**
 * The extras Card3dsSecureActivity is started with: the bank's 3-D Secure page and the callback
 * URLs the payment returns to when the check is over.
 */
internal object Extra {
    const val url = "url"
    const val blocked_urls = "callback"
}
