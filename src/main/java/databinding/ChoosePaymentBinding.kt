package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import by.dorrinix.payment.R
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * View binding of layout `choose_payment` (the payment choice screen), written by hand over
 * src/main/res/layout/choose_payment.xml: the collapsing toolbar, the animator holding the methods list (in `pager`),
 * the progress and the load error with its retry, and the error group shown when the screen opens after a failed
 * payment.
 */
class ChoosePaymentBinding private constructor(
    private val rootView: CoordinatorLayout,
    @JvmField val ctl: CollapsingToolbarLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val animator: ViewAnimator,
    @JvmField val pager: View,
    @JvmField val list: RecyclerView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val multiViewTasks: MultiViewTasks,
    @JvmField val errorGroup: View,
    @JvmField val errorButton: Button,
    @JvmField val contentView: View
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView

    /** The load error's view with its retry button. */
    class MultiViewTasks(@JvmField val root: View, @JvmField val btnRetry: Button)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChoosePaymentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChoosePaymentBinding {
            val view = inflater.inflate(R.layout.choose_payment, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): ChoosePaymentBinding {
            fun <T : View> required(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            val errorView: View = required(R.id.choose_payment_load_error)
            return ChoosePaymentBinding(
                view as CoordinatorLayout,
                required(R.id.ctl),
                required(R.id.toolbar),
                required(R.id.animator),
                required(R.id.pager),
                required(R.id.list),
                required(R.id.progressBar),
                MultiViewTasks(errorView, errorView.findViewById(R.id.btnRetry)),
                required(R.id.errorGroup),
                required(R.id.errorButton),
                required(R.id.choose_payment_content)
            )
        }
    }
}
