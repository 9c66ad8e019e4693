/*
 * Cookie store that keeps nothing: writes are ignored and reads return the shared EmptyLists.list.
 */
package app.network2

import collections.EmptyLists

class NullUrlStore : UrlStore {

    override fun get(url: HttpUrl): List<Cookie> =
        EmptyLists.list

    override fun set(url: HttpUrl, cookies: List<Cookie>?) = Unit
}
