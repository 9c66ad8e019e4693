// Stand-in: okhttp3.Cookie under its minified name Lc.u_2 (the real class).
package Lc

typealias u_2 = okhttp3.Cookie
