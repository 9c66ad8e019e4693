package accessibility

import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import app.tagged.TaggedHolder

/**
 * The platform accessibility node provider of a virtual view hierarchy (AccessibilityNodeProviderCompat's platform
 * side before API 26): each call goes to the compat provider ([TaggedHolder] kind 23).
 */
open class NodeProviderLegacy(@JvmField val compat: TaggedHolder) : AccessibilityNodeProvider() {

    override fun createAccessibilityNodeInfo(virtualViewId: Int): AccessibilityNodeInfo? =
        compat.findCallback(virtualViewId)?.unwrap()

    override fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean =
        compat.onCommand(virtualViewId, action, arguments)

    override fun findFocus(focus: Int): AccessibilityNodeInfo? = compat.lookupCallback(focus)?.unwrap()
}
