// Stand-in: Gson's JsonReader under its minified name fd.p_2 (a type alias).
package fd

typealias p_2 = com.google.gson.stream.JsonReader
