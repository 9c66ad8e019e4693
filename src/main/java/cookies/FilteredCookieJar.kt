package cookies

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import lambdas.Predicates
import okhttp3.Cookie
import app.network2.HttpUrl

/**
 * Filters only the list returned for a request. Cookies kept by the parent jar are not removed
 * here.
 */
class FilteredCookieJar : PersistentCookieJar() {
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // Cookies matched by the predicate are not sent with the request
        return super.loadForRequest(url)
            .asSequence()
            .filterNot(Predicates(27))
            .toList()
    }
}
