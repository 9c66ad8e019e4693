// Stand-in for a minified library name: RxJava 3's io.reactivex.rxjava3.functions.Function under the
// name the all-tasks mappers implement. Declared in Java so that Kotlin implementers may take and
// return nullable values.
package qb;

public interface ResultMapper extends io.reactivex.rxjava3.functions.Function<Object, Object> {
}
