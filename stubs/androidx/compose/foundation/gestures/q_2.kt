// Stand-in: Compose foundation's DragEvent.DragDelta (internal there) under the minified name
// androidx.compose.foundation.gestures.q_2: a the movement (an Offset packed as float bits, x high, y low).
package androidx.compose.foundation.gestures

class q_2(@JvmField val a: Long)
