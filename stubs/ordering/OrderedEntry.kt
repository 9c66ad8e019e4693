// Stand-in for a minified library name: an entry ordered by its index (a merged comparator's kind 6), under the
// invented name ordering.OrderedEntry.
package ordering

open class OrderedEntry(@JvmField val index: Int)
