package databinding

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.viewbinding.ViewBinding

/**
 * View binding of layout `activity_email_confirm` (src/main/res/layout/activity_email_confirm.xml), written by hand;
 * ConfirmEmailOrResetPasswordActivity looks its views up itself and makes it.
 */
class ActivityEmailConfirmBinding(
    private val rootView: FrameLayout,
    @JvmField val animator: ViewAnimator,
    @JvmField val confirmContainer: ScrollView,
    @JvmField val emailEnter: Button,
    @JvmField val explain: TextView,
    @JvmField val header: TextView,
    @JvmField val progress: ProgressBar,
    @JvmField val spam: TextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
