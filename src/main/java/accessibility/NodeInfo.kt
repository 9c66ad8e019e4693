package accessibility

/** AndroidX's AccessibilityNodeInfoCompat under the name the node providers use. */
typealias NodeInfo = androidx.core.view.accessibility.AccessibilityNodeInfoCompat
