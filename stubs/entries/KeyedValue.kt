// Stand-in for a minified library name: an entry ordered by its key (a merged comparator's kind 11), under the
// invented name entries.KeyedValue.
package entries

open class KeyedValue(@JvmField val key: String?)
