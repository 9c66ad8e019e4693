// Stand-in for a minified library name: RxJava 3's io.reactivex.rxjava3.functions.Consumer under the
// name the all-tasks result handler implements.
package qb;

public interface ResultConsumer extends io.reactivex.rxjava3.functions.Consumer<Object> {
}
