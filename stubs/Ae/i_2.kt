// Stand-in: Retrofit's @Header under its minified name Ae.i_2. The real annotation under this name.
package Ae

typealias i_2 = retrofit2.http.Header
