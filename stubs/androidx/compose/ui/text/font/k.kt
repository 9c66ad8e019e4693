// Stand-in: Compose's FontFamily.Resolver under the minified name androidx.compose.ui.text.font.k, as a thin wrapper
// of the real resolver: b resolves a family, weight, style and synthesis (as their int values) to the typeface
// state (a State whose value is the typeface).
package androidx.compose.ui.text.font

class k(@JvmField val resolver: FontFamily.Resolver) {
    fun b(family: FontFamily?, weight: FontWeight, style: Int, synthesis: Int): Any =
        resolver.resolve(
            family,
            weight,
            FontStyle(style),
            when (synthesis) {
                0 -> FontSynthesis.None
                1 -> FontSynthesis.Weight
                2 -> FontSynthesis.Style
                else -> FontSynthesis.All
            },
        )
}
