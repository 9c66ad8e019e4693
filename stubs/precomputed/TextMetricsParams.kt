// Stand-in: androidx.core's PrecomputedTextCompat.Params under the word name precomputed.TextMetricsParams (the text
// measuring parameters of a text view). A thin wrapper: each constructor builds the real Params, held in [params].
package precomputed

import android.os.Build
import android.text.PrecomputedText
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import androidx.annotation.RequiresApi
import androidx.core.text.PrecomputedTextCompat

class TextMetricsParams(@JvmField val params: PrecomputedTextCompat.Params) {

    /** From the platform's parameters (API 28 and up). */
    @RequiresApi(Build.VERSION_CODES.P)
    constructor(wrapped: PrecomputedText.Params) : this(PrecomputedTextCompat.Params(wrapped))

    constructor(paint: TextPaint, textDir: TextDirectionHeuristic, breakStrategy: Int, hyphenationFrequency: Int) : this(
        PrecomputedTextCompat.Params.Builder(paint)
            .setTextDirection(textDir)
            .setBreakStrategy(breakStrategy)
            .setHyphenationFrequency(hyphenationFrequency)
            .build()
    )
}
