// Stand-in for a minified library name: Markwon's SpannableBuilder.Span (one span to set: what, start, end, flags)
// under the invented name markup.SpanEntry.
package markup

class SpanEntry(@JvmField val what: Any, @JvmField val start: Int, @JvmField val end: Int, @JvmField val flags: Int)
