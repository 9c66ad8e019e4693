// Stand-in: Compose's TextFieldValue under the minified name androidx.compose.ui.text.input.B_2 (a type alias);
// B_2(text, mask, selection) is its constructor with defaults (mask bit 1 an empty text, bit 2 no selection);
// B_2(StyledText, selection, composition) and b (the packed selection) are the edit processor's (n0_2) forms.
package androidx.compose.ui.text.input

import androidx.compose.ui.text.TextRange

typealias B_2 = TextFieldValue

fun B_2(text: String?, mask: Int, selection: Long): TextFieldValue = TextFieldValue(
    text = if (mask and 1 != 0 || text == null) "" else text,
    selection = if (mask and 2 != 0) TextRange.Zero else TextRange(selection.ushr(32).toInt(), selection.toInt()),
)

/** (compose) The value the decompiled edit processor builds: the text, the packed selection and the composition. */
fun B_2(text: textmodel.StyledText, selection: Long, composition: textmodel.SelectionRange?): TextFieldValue =
    TextFieldValue(
        androidx.compose.ui.text.AnnotatedString(text.b),
        TextRange(textmodel.SelectionRange.start(selection), textmodel.SelectionRange.end(selection)),
        composition?.let {
            TextRange(textmodel.SelectionRange.start(it.packedValue), textmodel.SelectionRange.end(it.packedValue))
        },
    )

/** (compose) The same without a composition (the last argument, R8's default mask, leaves it out). */
fun B_2(text: textmodel.StyledText, selection: Long, @Suppress("UNUSED_PARAMETER") defaults: Int): TextFieldValue =
    B_2(text, selection, null)

/** (compose) The selection packed in one Long (start high, end low), as the decompiled edit processor reads it. */
val TextFieldValue.b: Long
    get() = textmodel.SelectionRanges.pack(selection.start, selection.end)
