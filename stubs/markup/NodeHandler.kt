// Stand-in for a minified library name: Markwon's MarkwonVisitor.NodeVisitor (renders one kind of node) under the
// invented name markup.NodeHandler.
package markup

import syntax.SyntaxNode

fun interface NodeHandler {
    fun visit(visitor: Any, node: SyntaxNode)
}
