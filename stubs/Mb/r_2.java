// Stand-in: Kotlin's Function4 (kotlin.jvm.functions.Function4) under its minified name Mb.r_2, over untyped
// values: the four-argument lambdas the app implements (a text watcher's change callback, the VK sign-in callback).
package Mb;

public interface r_2 extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
}
