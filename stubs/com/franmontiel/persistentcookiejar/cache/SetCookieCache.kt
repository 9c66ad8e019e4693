// Stand-in: PersistentCookieJar's SetCookieCache (not served on Maven): the cookies in memory, one per name, domain
// and path; b(cookies) adds them, a newer cookie replacing the one of the same identity.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

class SetCookieCache {
    val cookies: MutableList<Cookie> = ArrayList()

    fun b(added: Collection<Cookie>) {
        for (cookie in added) {
            cookies.removeAll { it.name == cookie.name && it.domain == cookie.domain && it.path == cookie.path }
            cookies.add(cookie)
        }
    }
}
