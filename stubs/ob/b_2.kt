// Stand-in: RxJava 3's Disposable under its minified name ob.b_2.
package ob

typealias b_2 = io.reactivex.rxjava3.disposables.Disposable
