// Stand-in: Composer's companion under the minified name androidx.compose.runtime.l_2: a is the empty-slot value a
// remembered slot holds before anything is stored (r_2.K() gives it where the real composer gives Composer.Empty).
package androidx.compose.runtime

object l_2 {
    @JvmField
    val a: V_2 = V_2()
}
