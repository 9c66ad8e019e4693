// Stand-in: R8's merged TapTargetView listeners under the word-package name hints.HintCallback. Kind 2 is the task
// screen's last hint (the close-delegate button): a tap on the target closes the hint, the library's own behaviour.
package hints

import com.getkeepsafe.taptargetview.TapTargetView

class HintCallback(@JvmField val kind: Int, @JvmField val host: Any) : TapTargetView.Listener()
