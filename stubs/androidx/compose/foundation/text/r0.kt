// Stand-in for a minified library name: Compose foundation's legacy text field state under
// androidx.compose.foundation.text.r0: e(value) hands it a new value (onValueChange).
package androidx.compose.foundation.text

class r0(private val onValueChange: (Any?) -> Unit) {
    fun e(value: Any?) = onValueChange(value)
}
