package app.compose

import dispatch.Dispatcher

/**
 * A single frame in a Compose-constructed stack trace.
 *
 * The source info is not kept and always reads as null.
 */
internal class ComposeStackTraceFrame(
    dispatcher: Dispatcher,
    val groupOffset: Int?
) {
    /**
     * Equality depends only on groupOffset; the dispatcher is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComposeStackTraceFrame) return false
        return groupOffset == other.groupOffset
    }

    // Hashing depends only on groupOffset, matching equals.
    override fun hashCode(): Int = groupOffset?.hashCode() ?: 0

    /**
     * Source info always prints as null, matching the class contract.
     */
    override fun toString(): String = "ComposeStackTraceFrame(sourceInfo=null, groupOffset=$groupOffset)"
}
