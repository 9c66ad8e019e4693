// Stand-in for a minified library name: an item ordered by its position (a merged comparator's last kind), under
// the invented name positions.PositionedItem.
package positions

open class PositionedItem(@JvmField val position: Int)
