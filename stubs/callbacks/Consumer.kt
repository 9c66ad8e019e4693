// Stand-in: RxJava 3's Consumer (of any value) under the invented name callbacks.Consumer (the same interface).
package callbacks

typealias Consumer = io.reactivex.rxjava3.functions.Consumer<Any>
