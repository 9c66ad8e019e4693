// Stand-in: the VK ID sign-in SDK's dependency holder (com.vk.id.internal.di.VKIDDeps), part of the VK ID stand-in:
// it keeps the application context the SDK was started with. Nothing leaves the machine.
package com.vk.id.internal.di

import android.content.Context

class VKIDDeps(@JvmField val context: Context)
