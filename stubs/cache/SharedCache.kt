// Stand-in: the shared cache R8 keeps in a static field (app.util5.CommonHelpers.sharedCache) under the word name
// cache.SharedCache. Nothing in the tree sets or reads a member of it, so it has none.
package cache

open class SharedCache
