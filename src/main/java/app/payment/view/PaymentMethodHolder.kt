package app.payment.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.core2.isVisible
import app.core2.setGone
import app.core2.setVisible
import app.epoxy.BaseViewHolder
import app.payment.choose.ChoosePaymentControllerListener
import app.belsaria.epoxy.ArrowClickListener
import app.ui.common.collapseView
import app.ui.common.expandView
import by.dorrinix.payment.core.entity.payment.PaymentMethodType

abstract class PaymentMethodHolder : BaseViewHolder() {
    /**
     * Applies the state immediately, with no animation. The section is expanded only when
     * paymentMethod equals expandedMethod.
     */
    fun setExpanded(paymentMethod: PaymentMethodType?, expandedMethod: PaymentMethodType) {
        if (paymentMethod == expandedMethod) {
            arrow.setImageResource(R.drawable.ic_arrow)
            // Changing the height field alone does not relayout the view, hence the requestLayout
            // below.
            subtitleLayout.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            subtitleLayout.setVisible()
            subtitleLayout.requestLayout()
        } else {
            arrow.setImageResource(R.drawable.ic_arrow_down)
            subtitleLayout.layoutParams?.height = 0
            subtitleLayout.setGone()
            subtitleLayout.requestLayout()
        }
    }

    val subtitleLayout: View by bind(R.id.subtitleLayout)
    val arrow: ImageView by bind(R.id.arrow)

    /**
     * Animated variant: it expands only from GONE and collapses only from visible, so repeated
     * calls do not replay the animation.
     */
    fun updateArrowAndClick(
        pressedMethodType: PaymentMethodType?,
        expandedMethodType: PaymentMethodType?,
        listener: ChoosePaymentControllerListener?
    ) {
        // Two nulls also count as a match.
        val isClicked = pressedMethodType == expandedMethodType
        if (isClicked) {
            if (subtitleLayout.visibility == View.GONE) {
                arrow.setImageResource(R.drawable.ic_arrow)
                subtitleLayout.expandView()
            }
        } else {
            if (subtitleLayout.isVisible) {
                arrow.setImageResource(R.drawable.ic_arrow_down)
                subtitleLayout.collapseView()
            }
        }
        // The click listener is replaced on every call, so it always carries the latest types.
        view.setOnClickListener(
            ArrowClickListener(
                listener,
                pressedMethodType,
                expandedMethodType
            )
        )
    }
}
