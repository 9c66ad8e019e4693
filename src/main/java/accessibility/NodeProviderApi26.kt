package accessibility

import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import app.tagged.TaggedHolder

/** The node provider on API 26+, where extra data can be added to a node: that call goes to the compat provider too. */
class NodeProviderApi26(compat: TaggedHolder) : NodeProviderLegacy(compat) {

    override fun addExtraDataToAccessibilityNodeInfo(
        virtualViewId: Int,
        info: AccessibilityNodeInfo,
        extraDataKey: String,
        arguments: Bundle?,
    ) {
        compat.onMessage(virtualViewId, NodeInfo.wrap(info), extraDataKey, arguments)
    }
}
