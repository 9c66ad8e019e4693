/*
 * Walks a list stored as a trie of 32-slot arrays in both directions. It keeps in path the nodes
 * down to the current leaf, so each step re-reads only the levels whose index segment changed.
 */
package app.collections.trie

import java.util.NoSuchElementException

import bits.IndexBits

class ListTrieIterator(
    root: Array<Any?>,
    index: Int,
    size: Int,
    depth: Int
) : TrieIterator(index, size) {

    // Nodes from the root down to the leaf buffer holding the current element.
    var path = Array<Any?>(depth) { null }

    /**
     * At size, path stays on the leaf of index - 1, so previous() can read it directly.
     */
    var leafReached: Boolean = index == size
    var depth: Int = depth

    init {
        path[0] = root
        fillPath(index - if (leafReached) 1 else 0, 1)
    }

    fun currentElement(): Any? {
        @Suppress("UNCHECKED_CAST")
        return (path[depth - 1] as Array<Any?>)[index and 0x1f]
    }

    fun fillPath(shiftIndex: Int, level: Int) {
        var shift = (depth - level) * 5
        for (i in level until depth) {
            @Suppress("UNCHECKED_CAST")
            path[i] = (path[i - 1] as Array<Any?>)[IndexBits.segment(shiftIndex, shift)]
            shift -= 5
        }
    }

    // Refreshes the path below the deepest level whose index segment wrapped around.
    fun alignPath(leastSignificantBits: Int) {
        var shift = 0
        while (IndexBits.segment(index, shift) == leastSignificantBits) {
            shift += 5
        }
        // Refreshes only the levels that wrapped. For example, with depth 2 going from index 31 to
        // 32, segment 0 is 0 and segment 5 is 1, so shift becomes 5 and fillPath(32, 1) sets
        // path[1] to root[1].
        if (shift > 0) fillPath(index, depth - 1 - shift / 5 + 1)
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        val element = currentElement()
        index++

        if (index == size) {
            leafReached = true
        } else {
            alignPath(0)
        }

        return element
    }

    override fun previous(): Any? {
        if (!hasPrevious()) throw NoSuchElementException()
        index--

        if (leafReached) {
            leafReached = false
            return currentElement()
        }

        alignPath(31)
        return currentElement()
    }

}
