// Stand-in (VK's tracer): a provider of one configured value (a token, a URL) under the word-package name
// provider.ValueProvider.
package provider

class ValueProvider(@JvmField val value: Any?)
