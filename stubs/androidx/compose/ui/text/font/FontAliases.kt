// Stand-in: Compose's FontFamily and FontWeight under the minified names androidx.compose.ui.text.font.j_2 and u_2
// (the same classes); q_2 and r_2 are FontStyle and FontSynthesis boxed, a their int value; z_2 is Font (b its
// weight).
@file:JvmName("FontAliases")

package androidx.compose.ui.text.font

typealias j_2 = FontFamily

typealias u_2 = FontWeight

class q_2(@JvmField val a: Int)

class r_2(@JvmField val a: Int)

/** Compose's Font under the minified name z_2 (the same interface); b is its weight. */
typealias z_2 = Font

val Font.b: FontWeight
    get() = weight
