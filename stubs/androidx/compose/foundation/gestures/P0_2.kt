// Stand-in for a library class Compose keeps internal: the nested scroll scope of foundation's ScrollingLogic under the
// minified name androidx.compose.foundation.gestures.P0_2: a the scrolling logic (gestures.S0_2) it scrolls with.
package androidx.compose.foundation.gestures

class P0_2(@JvmField val a: S0_2)
