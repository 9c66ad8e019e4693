// Stand-in: Compose foundation's DragEvent.DragStarted (internal there) under the minified name
// androidx.compose.foundation.gestures.r_2: a the drag's start point (an Offset packed as float bits, x high, y low).
package androidx.compose.foundation.gestures

class r_2(@JvmField val a: Long)
