// Stand-in: Compose's SaveableStateHolder state under the word-package name saveable.MapHolder: map the states saved
// so far by child key, scatter the registries of the children now shown (saved into map when the holder is saved).
package saveable

class MapHolder(
    @JvmField val map: MutableMap<Any, Map<String, List<Any?>>> = LinkedHashMap(),
    @JvmField val scatter: MutableMap<Any, ScopeEntry> = LinkedHashMap(),
)
