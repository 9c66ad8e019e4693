/*
 * Loads the manifest entity behind Tracer.versionInfoLazy. Any Exception from ManifestReader is
 * logged and turned into null, which the lazy value then caches.
 */
package ru.ok.tracer.lite

import android.util.Log
import app.util.concurrent.ManifestReader
import manifest.Entity

class ManifestLookupLambda(private val tracer: Tracer) : () -> Entity? {
    override fun invoke(): Entity? {
        try {
            return ManifestReader.readManifest()
        } catch (e: Exception) {
            Log.e("Tracer", "Could not find manifest for library com.vk.id.tracking.tracer")
            return null
        }
    }
}
