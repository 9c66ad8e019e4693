// Stand-in for a minified library name: an item ordered by its weight (a merged comparator's kind 14), under the
// invented name items.WeightedItem.
package items

open class WeightedItem(@JvmField val weight: Int)
