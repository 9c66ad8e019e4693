package databinding

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R

/**
 * View binding of layout `buy_responds_state` (the purchase state screen), written by hand over
 * src/main/res/layout/buy_responds_state.xml: an animator over the progress, wait-more and result
 * blocks. The blocks' views keep the field names the screen reads.
 */
class BuyRespondsStateBinding private constructor(
    private val rootView: ViewAnimator,
    @JvmField val animator: ViewAnimator,
    @JvmField val progressBlock: ProgressBlock,
    @JvmField val waitMoreBlock: WaitMoreBlock,
    @JvmField val errorBlock: ResultBlock,
) : ViewBinding {
    override fun getRoot(): ViewAnimator = rootView

    /** The progress block: its root and the bar. */
    class ProgressBlock(@JvmField val tertiary: ConstraintLayout, @JvmField val secondary: ProgressBar)

    /** The wait-more block: its root and the close button. */
    class WaitMoreBlock(@JvmField val secondary: ConstraintLayout, @JvmField val tertiary: Button)

    /** The result block: its root, the message and the close button. */
    class ResultBlock(@JvmField val quaternary: ConstraintLayout, @JvmField val secondary: TextView, @JvmField val tertiary: Button)

    companion object {
        @JvmStatic
        fun bind(view: View): BuyRespondsStateBinding {
            fun <T : View> required(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            val animator = view as ViewAnimator
            return BuyRespondsStateBinding(
                animator,
                animator,
                ProgressBlock(required(R.id.buy_responds_state_progress), required(R.id.buy_responds_state_progress_bar)),
                WaitMoreBlock(required(R.id.buy_responds_state_wait_more), required(R.id.buy_responds_state_wait_more_close)),
                ResultBlock(
                    required(R.id.buy_responds_state_result),
                    required(R.id.buy_responds_state_result_text),
                    required(R.id.buy_responds_state_result_close)
                ),
            )
        }
    }
}
