/*
 * Holds a tracer's shared parts, built from a Context and a Config. Both lazies use
 * LazyThreadSafetyMode.NONE, so their first read must not race across threads.
 */
package ru.ok.tracer.lite

import android.content.Context
import app.core.toCacheKey
import app.proposal.ui.PaymentInteractor
import crypto.Config
import ru.ok.tracer.lite.upload.Uploader
import storage.FileStore

class Tracer(context: Context, val config: Config) {
    val appContext: Context = context.applicationContext
    val versionInfoLazy = lazy(LazyThreadSafetyMode.NONE, ManifestLookupLambda(this))
    val buildInfoLazy = lazy(LazyThreadSafetyMode.NONE, BuildInfoLambda(this))
    val clientIdCache = ClientIdCache(0)
    val uploader: Uploader = Uploader(context)
    val executor = PaymentInteractor(config.executor)
    val fileStore = FileStore(context, '\u0000')

    /**
     * Swaps the ClientId entry under a lock on the cache, with both the key and the value passed
     * through toCacheKey(31, ...).
     */
    fun setClientId(newClientId: String) {
        val CLIENT_ID = toCacheKey(31, "ClientId")
        val clientId = toCacheKey(31, newClientId)
        synchronized(clientIdCache.cache) {
            val previousClientId = clientIdCache.cache.remove(CLIENT_ID) as String?
            clientIdCache.cache.put(CLIENT_ID, clientId)
            // Only a first insert can grow the map, since putting an existing key again keeps its
            // size.
            if (previousClientId == null && clientIdCache.cache.size > 63) {
                clientIdCache.cache.entries.iterator().remove()
            }
        }
    }
}
