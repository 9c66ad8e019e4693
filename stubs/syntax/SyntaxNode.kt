// Stand-in for a minified library name: commonmark's Node (a node of the parsed markdown tree: its parent, first
// child and siblings; accept hands it to a visitor) under the invented name syntax.SyntaxNode.
package syntax

abstract class SyntaxNode {
    @JvmField
    var parent: SyntaxNode? = null

    @JvmField
    var firstChild: SyntaxNode? = null

    @JvmField
    var lastChild: SyntaxNode? = null

    @JvmField
    var prev: SyntaxNode? = null

    @JvmField
    var next: SyntaxNode? = null

    /** Hands this node to the visitor (a markdown visitor's visitNode). */
    open fun accept(visitor: Any) {
        val method = visitor.javaClass.getMethod("visitNode", SyntaxNode::class.java)
        method.invoke(visitor, this)
    }

    fun appendChild(child: SyntaxNode) {
        child.parent = this
        val last = lastChild
        if (last != null) {
            last.next = child
            child.prev = last
        } else {
            firstChild = child
        }
        lastChild = child
    }
}
