// Stand-in: okhttp3.CookieJar under its minified name Lc.w_2 (the real interface).
package Lc

typealias w_2 = okhttp3.CookieJar
