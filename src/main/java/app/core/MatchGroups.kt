package app.core

import java.util.regex.Matcher

/**
 * The groups of a regex match held in a MultiTypeHolder (its primary is the Matcher): group [index] is null when it
 * took no part in the match. kind is the merged class's kind (0 here).
 */
class MatchGroups(val kind: Int, private val holder: MultiTypeHolder) : AbstractCollection<MatchGroup?>(), MatchGroupCollection {
    private val matcher: Matcher get() = holder.primary as Matcher

    override val size: Int get() = matcher.groupCount() + 1

    override fun iterator(): Iterator<MatchGroup?> = (0 until size).map { get(it) }.iterator()

    override fun get(index: Int): MatchGroup? {
        val start = matcher.start(index)
        return if (start >= 0) MatchGroup(matcher.group(index)!!, start until matcher.end(index)) else null
    }
}

/** The group values of a regex match held in a MultiTypeHolder: a group that took no part gives "". */
class MatchValues(private val holder: MultiTypeHolder) : AbstractList<String>() {
    private val matcher: Matcher get() = holder.primary as Matcher

    override val size: Int get() = matcher.groupCount() + 1

    override fun get(index: Int): String = matcher.group(index) ?: ""
}
