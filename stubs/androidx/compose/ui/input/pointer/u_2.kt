// Stand-in: Compose's PointerInputChange under the minified name androidx.compose.ui.input.pointer.u_2 (a type alias);
// c is its position as a packed Offset (float bits, x high, y low), the form the decompiled handlers read.
package androidx.compose.ui.input.pointer

typealias u_2 = PointerInputChange

val PointerInputChange.c: Long
    get() = (position.x.toRawBits().toLong() shl 32) or (position.y.toRawBits().toLong() and 0xffffffffL)
