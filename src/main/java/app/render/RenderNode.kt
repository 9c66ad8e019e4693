/*
 * Defines an abstract node that holds two size parts and a kind code. Subclasses supply draw and
 * may override createLayer, which otherwise returns null. The companion turns the sum of a node's
 * two sizes into a SizeSpec.
 */
package app.render

import androidx.compose.runtime.M0_2
import androidx.compose.runtime.a_2
import androidx.compose.runtime.c_2
import args.NodeArgs
import sizing.SizeSpec
import tracking.StateTracker

abstract class RenderNode(
    @JvmField val baseSize: Int,
    @JvmField val extraSize: Int,
    @JvmField var kind: Int,
    // only distinguishes this constructor's signature
    @Suppress("UNUSED_PARAMETER") marker: Byte
) {

    constructor(baseSize: Int = 0, extraSize: Int = 0) : this(baseSize, extraSize, 0, 0)

    override fun toString(): String {
        return when (kind) {
            0 -> this::class.simpleName ?: ""
            else -> super.toString()
        }
    }

    abstract fun draw(args: NodeArgs, host: c_2, writer: M0_2, tracker: StateTracker, context: TraceContext)

    open fun createLayer(args: NodeArgs): a_2? = null

    companion object {
        @JvmStatic
        fun sizeConstraints(node: RenderNode): SizeSpec {
            // For example, baseSize 3 and extraSize 4 give SizeSpec(7, 1, 1, 0); the sum wraps on
            // overflow like any Int addition.
            val size = node.baseSize + node.extraSize
            return SizeSpec(size, 1, 1, 0)
        }

        @JvmStatic
        fun defaultConstraints(): SizeSpec = SizeSpec(0, 1, 1, 0)
    }
}
