package app.ui.compose2

import androidx.compose.ui.text.font.FontWeight

/*
 * Compose's FontWeight constants under the short names R8 gave them in this file's calls: d is the weight from which
 * bold is synthesized (W600, as in Compose's typeface synthesis), e the regular text weight (W400, with the regular
 * font file), g the bold one (W700, with the bold font file).
 */
internal val FontWeight.Companion.d: FontWeight
    get() = FontWeight.SemiBold

internal val FontWeight.Companion.e: FontWeight
    get() = FontWeight.Normal

internal val FontWeight.Companion.g: FontWeight
    get() = FontWeight.Bold
