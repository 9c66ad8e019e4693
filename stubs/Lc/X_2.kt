// Stand-in: okhttp3.RequestBody under its minified name Lc.X_2 (the body a repeated two-factor request carries).
package Lc

typealias X_2 = okhttp3.RequestBody
