/*
 * Epoxy row for paying from the account balance. It shows the formatted amount, marks the row as
 * chosen when paymentChoose is ACCOUNT, and reports taps on the radio button or the row to the
 * listener.
 */
package app.payment.view

import app.payment.choose.PaymentListener
import by.dorrinix.payment.feature.payment.controller.PaymentChoose
import coil3.network.g_2
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.gms.internal.measurement.w1_2
import payment.AccountBalanceEntity
import payment.input.CardTypeResolver

@EpoxyModelClass
abstract class AccountModel : EpoxyModelWithHolder<AccountHolder>() {
    /**
     * Must be set before bind runs; reading it unset throws UninitializedPropertyAccessException.
     */
    @EpoxyAttribute
    lateinit var balance: AccountBalanceEntity

    /**
     * Left out of the model's hash and equals, so a new listener alone does not make Epoxy rebind
     * the row.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var listener: PaymentListener? = null

    @EpoxyAttribute
    var paymentChoose: PaymentChoose? = null

    override fun getDefaultLayout() = R.layout.account_layout

    override fun bind(holder: AccountHolder) {
        super.bind(holder)
        with(holder) {
            val context = w1_2.i(holder)
            accountBalance.text = context.getString(
                R.string.pay_with_account_balance,
                g_2.l(
                    context,
                    balance.balance?.amount,
                    true
                )
            )
            // The background follows the same ACCOUNT test as the radio button, so the two always
            // agree.
            accountLayout.setBackgroundResource(
                CardTypeResolver.cardIconRes(paymentChoose == PaymentChoose.ACCOUNT)
            )
            checkButton.apply {
                // A null paymentChoose leaves the button unchecked.
                isChecked = paymentChoose == PaymentChoose.ACCOUNT
                setOnClickListener {
                    listener?.onAccountSelected()
                }
            }
            // The whole row reacts as well as the radio button, and both send the same callback.
            accountLayout.setOnClickListener {
                listener?.onAccountSelected()
            }
        }
    }
}
