// Stand-in: the VK ID SDK's encrypted preferences storage (com.vk.id.storage); a(storage, context) opens its
// preferences, here plain private SharedPreferences of the stand-in (no VK service is reached).
package com.vk.id.storage

import android.content.Context
import android.content.SharedPreferences

class InternalVKIDEncryptedSharedPreferencesStorage(val name: String = "vkid_storage") {
    companion object {
        @JvmStatic
        fun a(storage: InternalVKIDEncryptedSharedPreferencesStorage, context: Context): SharedPreferences =
            context.getSharedPreferences(storage.name, Context.MODE_PRIVATE)
    }
}
