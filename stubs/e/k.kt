// Stand-in: AndroidX Activity's ComponentActivity under the minified name e.k (a type alias).
package e

typealias k = androidx.activity.ComponentActivity
