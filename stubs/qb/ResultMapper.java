// Stand-in for a minified library name: RxJava 3's io.reactivex.rxjava3.functions.Function under the
// name the all-tasks mappers implement.
package qb;

public interface ResultMapper extends io.reactivex.rxjava3.functions.Function<Object, Object> {
}
