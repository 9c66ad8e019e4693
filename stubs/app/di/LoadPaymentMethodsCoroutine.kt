// Stand-in: an R8-merged placement lambda under the name app.di.LoadPaymentMethodsCoroutine; kind 9 places the
// measured placeable at the layout's origin (the placement block of ComposeLambda's kind 3).
package app.di

import androidx.compose.ui.layout.Placeable

class LoadPaymentMethodsCoroutine(private val placeable: Placeable, private val kind: Int) :
    (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) { placeable.place(0, 0) }
    }
}
