// Stand-in: the holder of a last recorded value (an AtomicLong) under the word name counters.LastValueHolder; a
// failure listener (app.support.RankBitSet) writes its value there.
package counters

import java.util.concurrent.atomic.AtomicLong

class LastValueHolder(@JvmField val lastValue: AtomicLong = AtomicLong())
