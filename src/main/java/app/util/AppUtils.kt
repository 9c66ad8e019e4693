package app.util

import by.dorrinix.payment.core.entity.payment.PaymentCard
import java.io.IOException

/**
 * Small helpers shared across the app.
 */
object AppUtils {

    /**
     * The card as the payment gateway takes it: number, expiry month and year and verification
     * value, each encrypted with the gateway's public key (client-side encryption), so the plain
     * card data never leaves the device.
     */
    @JvmStatic
    fun createPaymentCard(
        cardNumber: String,
        cardMonth: String,
        cardYear: String,
        cardCvv: String,
        publicKey: String,
    ): PaymentCard = PaymentCard(
        cardNumber = encrypt(publicKey, cardNumber),
        cardMonth = encrypt(publicKey, cardMonth),
        cardYear = encrypt(publicKey, cardYear),
        cardCvv = encrypt(publicKey, cardCvv),
    )

    private fun encrypt(publicKey: String, value: String): String =
        "\$begatewaycsejs_1_0_0\$" + androidx.datastore.preferences.protobuf.q0_2.n(publicKey, value)

    /**
     * True when the request failed on the way (no connection, a timeout, a broken stream) rather
     * than with an answer from the server.
     */
    @JvmStatic
    fun isNetworkException(throwable: Throwable): Boolean = throwable is IOException

    /**
     * Errors of a backend request as the app shows them: each error is replaced by the exception
     * the backend error mapper makes of it (no connection, banned user, validation, ...).
     */
    @JvmStatic
    fun <T : Any> mapObservableErrors(
        request: io.reactivex.rxjava3.core.Observable<T>,
        errorMapper: by.dorrinix.authentication.core.backend.BackendErrorMapper2,
    ): nb.e_2<T> = nb.e_2.wrap(
        request.onErrorResumeNext { error: Throwable ->
            io.reactivex.rxjava3.core.Observable.error(errorMapper.mapToException(error))
        }
    )

    /** The same for a single answer. */
    @JvmStatic
    fun <T : Any> mapSingleErrors(
        request: io.reactivex.rxjava3.core.Single<T>,
        errorMapper: by.dorrinix.authentication.core.backend.BackendErrorMapper2,
    ): nb.k<T> = nb.k.wrap(
        request.onErrorResumeNext { error: Throwable ->
            io.reactivex.rxjava3.core.Single.error(errorMapper.mapToException(error))
        }
    )

    /** An Offset (x and y float bits packed high and low) rounded to an IntOffset (x and y ints packed the same way). */
    @JvmStatic
    fun roundOffset(packed: Long): Long {
        val x = Math.round(Float.fromBits((packed shr 32).toInt()))
        val y = Math.round(Float.fromBits((packed and 0xffffffffL).toInt()))
        return (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
    }
}
