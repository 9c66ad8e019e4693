// Stand-in: Compose's TextFieldValue under the minified name androidx.compose.ui.text.input.B_2 (a type alias);
// B_2(text, mask, selection) is its constructor with defaults (mask bit 1 an empty text, bit 2 no selection).
package androidx.compose.ui.text.input

import androidx.compose.ui.text.TextRange

typealias B_2 = TextFieldValue

fun B_2(text: String?, mask: Int, selection: Long): TextFieldValue = TextFieldValue(
    text = if (mask and 1 != 0 || text == null) "" else text,
    selection = if (mask and 2 != 0) TextRange.Zero else TextRange(selection.ushr(32).toInt(), selection.toInt()),
)
