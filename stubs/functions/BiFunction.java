// Stand-in for a minified library name: RxJava 3's io.reactivex.rxjava3.functions.BiFunction under the word name
// a two-source combiner implements.
package functions;

public interface BiFunction extends io.reactivex.rxjava3.functions.BiFunction<Object, Object, Object> {
}
