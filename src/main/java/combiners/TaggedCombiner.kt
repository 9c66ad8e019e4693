package combiners

import io.reactivex.rxjava3.functions.BiFunction

/**
 * Combines two streams' latest values; [tag] picks how. 4: the payment state and the proposal prices read for
 * section [first] (by [second], the ProposalPricesInteractor), given on as a pair.
 */
class TaggedCombiner(private val tag: Int, private val first: Any?, private val second: Any?) : BiFunction<Any, Any, Any> {

    override fun apply(left: Any, right: Any): Any = when (tag) {
        4 -> Pair(left, right)
        else -> throw IllegalArgumentException("No combiner of tag $tag")
    }
}
