// Stand-in: RxJava 3's Function3 under its minified name qb.d_2, over untyped values; its minified method is `a`.
package qb

interface d_2 : io.reactivex.rxjava3.functions.Function3<Any, Any, Any, Any> {
    fun a(p0: Any, p1: Any, p2: Any): Any

    override fun apply(t1: Any, t2: Any, t3: Any): Any = a(t1, t2, t3)
}
