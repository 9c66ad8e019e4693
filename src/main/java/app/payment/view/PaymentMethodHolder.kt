/*
 * Base holder for collapsible payment-method rows. setExpanded sets the open or closed state at
 * once: arrow icon, subtitle height and visibility. updateArrowAndClick animates the subtitle only
 * when its current visibility differs from the wanted state, then sets the row's click handler.
 */
package app.payment.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import extensions.setGone
import extensions.setVisible
import app.epoxy.BaseViewHolder
import app.payment.choose.ChoosePaymentControllerListener
import app.belsaria.epoxy.ArrowClickListener
import app.ui.common.UiHelpers
import by.dorrinix.payment.core.entity.payment.PaymentMethodType

abstract class PaymentMethodHolder : BaseViewHolder() {
    fun setExpanded(paymentMethod: PaymentMethodType?, expandedMethod: PaymentMethodType) {
        // A null paymentMethod never matches, because expandedMethod is non-null, so the row
        // collapses.
        if (paymentMethod == expandedMethod) {
            arrow.setImageResource(R.drawable.ic_arrow)
            subtitleLayout.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            subtitleLayout.setVisible()
            // The height is changed on the existing layoutParams object, which does not trigger a
            // layout pass on its own.
            subtitleLayout.requestLayout()
        } else {
            arrow.setImageResource(R.drawable.ic_arrow_down)
            // Zero height together with GONE leaves the view fully closed.
            subtitleLayout.layoutParams?.height = 0
            subtitleLayout.setGone()
            subtitleLayout.requestLayout()
        }
    }

    val subtitleLayout: View by bind(R.id.subtitleLayout)
    val arrow: ImageView by bind(R.id.arrow)

    fun updateArrowAndClick(
        pressedMethodType: PaymentMethodType?,
        expandedMethodType: PaymentMethodType?,
        listener: ChoosePaymentControllerListener?
    ) {
        // Kotlin equality treats two nulls as equal, so two null types also count as a click and
        // expand the section.
        val isClicked = pressedMethodType == expandedMethodType
        if (isClicked) {
            // Skips the animation when the section is already open, so repeated calls do not
            // restart it.
            if (subtitleLayout.visibility == View.GONE) {
                arrow.setImageResource(R.drawable.ic_arrow)
                UiHelpers.expandView(subtitleLayout) {}
            }
        } else {
            if (subtitleLayout.isVisible) {
                arrow.setImageResource(R.drawable.ic_arrow_down)
                UiHelpers.collapseView(subtitleLayout)
            }
        }
        // Replaced on every call, so the click listener always carries the latest pressed and
        // expanded types.
        view.setOnClickListener(
            ArrowClickListener(
                listener,
                pressedMethodType,
                expandedMethodType
            )
        )
    }
}
