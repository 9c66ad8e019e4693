// Stand-in for a minified library name: Markwon's MarkwonConfiguration (the span factories by node class, and the
// rest of the rendering setup) under the invented name render.RenderConfig.
package render

class RenderConfig(@JvmField val spanFactories: Any?)
