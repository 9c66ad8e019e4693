package payment

import android.os.Parcelable

/**
 * What a payment method carries besides its type: a saved card or the account balance.
 */
interface PaymentDetails : Parcelable
