// Stand-in for a minified library name: RxJava 3's io.reactivex.rxjava3.functions.Function, as the
// app's mappers (value or failure -> NetworkResult) implement it.
package mapping;

public interface ResultMapper extends io.reactivex.rxjava3.functions.Function<Object, Object> {
}
