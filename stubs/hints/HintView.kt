// Stand-in: TapTargetView's TapTargetView.showFor under the word-package name hints.HintView.
package hints

import android.app.Activity
import com.getkeepsafe.taptargetview.TapTargetView

object HintView {
    @JvmStatic
    fun showFor(activity: Activity, target: HintTarget, listener: TapTargetView.Listener?): TapTargetView =
        TapTargetView.showFor(activity, target.target, listener)
}
