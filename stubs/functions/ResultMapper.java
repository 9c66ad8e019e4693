// Stand-in for a minified library name: RxJava 3's io.reactivex.rxjava3.functions.Function under the word name
// the result mappers (value or failure -> NetworkResult) implement.
package functions;

public interface ResultMapper extends io.reactivex.rxjava3.functions.Function<Object, Object> {
}
