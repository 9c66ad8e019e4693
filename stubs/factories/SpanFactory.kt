// Stand-in for a minified library name: Markwon's SpanFactory (makes the span, or spans, of one node) under the
// invented name factories.SpanFactory.
package factories

import markup.RenderState
import render.RenderConfig

fun interface SpanFactory {
    fun create(config: RenderConfig, props: RenderState): Any?
}
