// Stand-in for a minified library name: Markwon's MarkwonVisitor.BlockHandler (what happens around a block node)
// under the invented name hooks.VisitorHook.
package hooks

interface VisitorHook {
    fun blockStart(visitor: Any, node: Any)

    fun blockEnd(visitor: Any, node: Any)
}
