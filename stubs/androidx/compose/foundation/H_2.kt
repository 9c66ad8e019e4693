// Stand-in for a minified library name: a Compose foundation clickable node under androidx.compose.foundation.H_2: v
// whether it is enabled, w its click action.
package androidx.compose.foundation

class H_2(@JvmField var v: Boolean, @JvmField var w: () -> Any?)
