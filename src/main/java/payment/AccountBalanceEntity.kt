/*
 * Parcelable payment details holding an account balance, which may be null.
 */
package payment

import android.os.Parcelable

import by.dorrinix.payment.core.entity.payment.Price

import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountBalanceEntity(val balance: Price?) : PaymentDetails, Parcelable
