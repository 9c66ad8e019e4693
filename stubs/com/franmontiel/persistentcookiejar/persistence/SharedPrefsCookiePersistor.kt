// Stand-in: PersistentCookieJar's SharedPrefsCookiePersistor (not served on Maven): the persistent cookies in the
// "CookiePersistence" shared preferences (a), one hex-encoded SerializableCookie per key.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import android.content.SharedPreferences
import okhttp3.Cookie

class SharedPrefsCookiePersistor(context: Context) {
    val a: SharedPreferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    fun save(cookies: Collection<Cookie>) {
        val editor = a.edit()
        for (cookie in cookies) editor.putString(key(cookie), SerializableCookie.encode(cookie))
        editor.apply()
    }

    fun remove(cookies: Collection<Cookie>) {
        val editor = a.edit()
        for (cookie in cookies) editor.remove(key(cookie))
        editor.apply()
    }

    private fun key(cookie: Cookie): String =
        (if (cookie.secure) "https" else "http") + "://" + cookie.domain + cookie.path + "|" + cookie.name
}
