// Stand-in: PersistentCookieJar (a cookie-jar library not served on Maven) — a small working cookie jar: cookies
// are kept in the cache (b) and the persistent ones are saved by the persistor (c); expired cookies are dropped.
package com.franmontiel.persistentcookiejar

import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

open class PersistentCookieJar : CookieJar {
    lateinit var b: SetCookieCache
    lateinit var c: SharedPrefsCookiePersistor

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        b.b(cookies)
        c.save(cookies.filter { it.persistent })
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        val expired = b.cookies.filter { it.expiresAt < now }
        if (expired.isNotEmpty()) {
            b.cookies.removeAll(expired)
            c.remove(expired)
        }
        return b.cookies.filter { it.matches(url) }
    }
}
