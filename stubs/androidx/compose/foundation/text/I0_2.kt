// Stand-in: a Compose foundation text layout state under the minified name androidx.compose.foundation.text.I0_2, as
// app.coroutines.sync.ComposeLambda's kind 3 reads it (nothing in the program selects that kind): f, the size it keeps
// (width in the high 32 bits, height in the low).
package androidx.compose.foundation.text

class I0_2 {
    @JvmField
    var f: Long = 0
}
