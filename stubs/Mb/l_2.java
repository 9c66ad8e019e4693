// Stand-in: Kotlin's Function1 (kotlin.jvm.functions.Function1) under its minified name Mb.l_2, over untyped
// values: the one-argument lambdas the app passes and implements.
package Mb;

public interface l_2 extends kotlin.jvm.functions.Function1<Object, Object> {
}
