// Stand-in: RxJava 3's ScalarSupplier (a source that hands its one value over directly) under its minified name.
package io.reactivex.rxjava3.operators

interface e_2<T : Any> : ScalarSupplier<T>
