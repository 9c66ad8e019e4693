// Stand-in: a saved state's holder of one value under the minified name t0.ValueHolder.
package t0

class ValueHolder(@JvmField val value: Any?)
