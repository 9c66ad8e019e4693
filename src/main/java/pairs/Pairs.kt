package pairs

import java.util.AbstractMap

/** A pair as a map entry (its first the key, its second the value; SocialRegisterAction2 kind 5's registry entry). */
fun <A, B> fromPair(pair: Pair<A, B>): Map.Entry<A, B> = AbstractMap.SimpleImmutableEntry(pair.first, pair.second)
