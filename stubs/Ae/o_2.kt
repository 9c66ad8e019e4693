// Stand-in: Retrofit's @POST under its minified name Ae.o_2. The real annotation under this name.
package Ae

typealias o_2 = retrofit2.http.POST
