// Stand-in: kotlinx.coroutines' Dispatchers under the minified name G_2: a is the default dispatcher.
package kotlinx.coroutines

object G_2 {
    @JvmField
    val a: Ic.e_2 = Ic.e_2.INSTANCE
}
