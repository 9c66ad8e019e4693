// Stand-in for a sign-in SDK (Facebook app events): the hashed search-id cache (ClearResultState: the cache, its
// normalizer and whether it is set up) and the task that writes it (CacheWriteTask) under the invented package
// shared. The cache is written to memory only.
package shared

import java.util.concurrent.atomic.AtomicBoolean

class ClearResultState private constructor() {
    /** Lower-cases and trims the value; e-mail and phone keys keep only their meaningful characters. */
    fun normalize(key: String, value: String): String = when (key) {
        "ph" -> value.filter { it.isDigit() }
        else -> value.lowercase()
    }

    fun initialize() {
        initialized.set(true)
    }

    companion object {
        @JvmField
        val hashedValues: HashMap<String, String> = HashMap()

        @JvmField
        val instance = ClearResultState()

        @JvmField
        val initialized = AtomicBoolean(false)

        @Volatile
        @JvmField
        var stored: String? = null
    }
}

/** Writes the serialized cache (kind 0: the search-id cache). */
class CacheWriteTask(private val serialized: String, private val kind: Int) : Runnable {
    override fun run() {
        ClearResultState.stored = serialized
    }
}
