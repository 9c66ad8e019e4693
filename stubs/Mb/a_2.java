// Stand-in: Kotlin's Function0 (kotlin.jvm.functions.Function0) under its minified name Mb.a_2: the no-argument
// lambdas the app passes and implements (Java callers use it raw).
package Mb;

public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
}
