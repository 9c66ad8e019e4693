// Stand-in: AndroidX ViewBinding under its minified name P1.a_2 (a type alias).
package P1

typealias a_2 = androidx.viewbinding.ViewBinding
