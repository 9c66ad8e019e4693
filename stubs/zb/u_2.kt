// Stand-in: Kotlin's empty map under the minified name zb.u_2.a (EmptyMap's instance): the no alignment lines a layout
// passes.
package zb

object u_2 {
    @JvmField
    val a: Map<androidx.compose.ui.layout.AlignmentLine, Int> = emptyMap()
}
