// Stand-in: the VK ID sign-in SDK's entry point (com.vk.id.VKID); the app only initialises it at start. It keeps the
// application context; no request leaves the machine.
package com.vk.id

import android.content.Context

object VKID {
    @Volatile
    var context: Context? = null
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    /** The application context the SDK's dependencies hold. */
    fun b(deps: com.vk.id.internal.di.VKIDDeps): Context = deps.context
}
