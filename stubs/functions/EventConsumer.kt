// Stand-in for a minified library name: RxJava 3's Consumer (here of bus events) under the invented name
// functions.EventConsumer.
package functions

interface EventConsumer : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(o: Any)
}
