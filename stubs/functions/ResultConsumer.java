// Stand-in for a minified library name: RxJava 3's io.reactivex.rxjava3.functions.Consumer under the word name
// the result callbacks (which take a NetworkResult or a state and update a screen) implement.
package functions;

public interface ResultConsumer extends io.reactivex.rxjava3.functions.Consumer<Object> {
}
