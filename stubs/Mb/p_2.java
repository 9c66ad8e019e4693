// Stand-in: Kotlin's Function2 (kotlin.jvm.functions.Function2) under its minified name Mb.p_2, over untyped
// values: the two-argument lambdas the app passes and implements.
package Mb;

public interface p_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
