// Stand-in: Kotlin's Function3 (kotlin.jvm.functions.Function3) under its minified name Mb.q_2, over untyped values.
package Mb;

public interface q_2 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
