// Stand-in: Retrofit's @Body under its minified name Ae.a_2. The real annotation under this name.
package Ae

typealias a_2 = retrofit2.http.Body
