// Stand-in for crash reporting (Firebase Crashlytics): KeysMap (custom keys of reports, at most maxEntries, each
// value cut to 1024 characters) under the invented name keys.KeysMap.
package keys

class KeysMap(private val maxEntries: Int) {
    private val keys = HashMap<String, String>()

    /** Sets the key; false when nothing changed or the map is full. */
    @Synchronized
    fun setKey(key: String, value: String?): Boolean {
        val sanitized = (value ?: "").take(1024)
        val name = key.trim().take(1024)
        if (keys[name] == sanitized) return false
        if (!keys.containsKey(name) && keys.size >= maxEntries) return false
        keys[name] = sanitized
        return true
    }

    @Synchronized
    fun getKeys(): Map<String, String> = HashMap(keys)
}
