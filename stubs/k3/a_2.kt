// Stand-in: the app's persistent cookie jar under the minified name k3.a_2: the PersistentCookieJar stand-in whose
// cache (b) and persistor (c) the Koin definition sets after making it.
package k3

import com.franmontiel.persistentcookiejar.PersistentCookieJar

class a_2 : PersistentCookieJar()
