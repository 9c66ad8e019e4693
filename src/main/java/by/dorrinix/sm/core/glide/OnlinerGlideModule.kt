/*
 * Replaces Glide's default URL loader with an OkHttp-backed factory built on the application
 * component's client, so image requests reuse that client.
 */
package by.dorrinix.sm.core.glide

import android.content.Context

import by.dorrinix.authentication.feature.captcha.ComponentProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule

import di.ApplicationComponentImpl

import loader.OkHttpUrlLoaderFactory

class OnlinerGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // The cast fails if the component is not ApplicationComponentImpl, and a null client
        // throws instead of falling back to Glide's own loader.
        val okHttpClient = (ComponentProvider.from(context).getComponent() as ApplicationComponentImpl).okHttpClientProvider.get()
            ?: throw UninitializedPropertyAccessException("lateinit property okHttpClient has not been initialized")
        registry.replaceUrlLoader(OkHttpUrlLoaderFactory(okHttpClient))
    }
}
