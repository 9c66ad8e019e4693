// Stand-in for a minified library name: a list update callback (an item at an index changed) under the invented
// name handlers.EventHandler.
package handlers

interface EventHandler {
    fun update(index: Int, item: Any?)
}
