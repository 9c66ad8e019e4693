// Stand-in: Huawei push's instance id (com.huawei.hms.aaid.HmsInstanceId): getToken gives this install's push
// token for an app id and scope. The token is made on this machine (random, once per app id and scope, kept in
// the app's preferences); nothing is asked of Huawei.
package com.huawei.hms.aaid

import android.content.Context
import java.util.UUID

class HmsInstanceId private constructor(private val context: Context) {

    fun getToken(appId: String?, scope: String?): String {
        val preferences = context.getSharedPreferences("standin.hms.aaid", Context.MODE_PRIVATE)
        val key = "$appId/$scope"
        preferences.getString(key, null)?.let { return it }
        val token = UUID.randomUUID().toString().replace("-", "")
        preferences.edit().putString(key, token).apply()
        return token
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): HmsInstanceId = HmsInstanceId(context.applicationContext ?: context)
    }
}
