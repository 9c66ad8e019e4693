package app.belsaria.epoxy

import android.view.View
import app.payment.choose.ChoosePaymentControllerListener
import by.dorrinix.payment.core.entity.payment.PaymentMethodType

/**
 * A top-up method's row tapped on the payment choice screen: the row that is open closes, any other row opens (the
 * choice controller rebuilds its rows with that method expanded).
 */
class ArrowClickListener(
    private val listener: ChoosePaymentControllerListener?,
    private val expandedMethodType: PaymentMethodType?,
    private val rowMethodType: PaymentMethodType?
) : View.OnClickListener {

    override fun onClick(view: View) {
        listener?.controller?.changeFillPaymentMethod(if (expandedMethodType == rowMethodType) null else rowMethodType)
    }
}
