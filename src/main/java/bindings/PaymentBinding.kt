package bindings

import android.widget.FrameLayout
import android.widget.ViewAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.feature.create_task.step_two.MultiTypeHolder

/**
 * View binding of the payment screen's layout, made by PaymentActivity.prepareScreen from the views it finds: the
 * progress animator, the card list, the bottom bar (bound by MultiTypeHolder.bind: the bar and its button) and the
 * progress container.
 */
class PaymentBinding(
    private val rootView: ConstraintLayout,
    @JvmField val animator: ViewAnimator,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val bottomBar: MultiTypeHolder,
    @JvmField val progressContainer: FrameLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
