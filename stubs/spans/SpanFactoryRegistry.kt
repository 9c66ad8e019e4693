// Stand-in for a minified library name: Markwon's MarkwonSpansFactory (the span factory of each node class) under
// the invented name spans.SpanFactoryRegistry.
package spans

class SpanFactoryRegistry(@JvmField val factories: Map<Class<*>, Any?>)
