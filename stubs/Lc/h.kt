// Stand-in: okhttp3.Cache under its minified name Lc.h (the real class); h(directory) makes one with the size the
// app's HTTP cache is given (the minified constructor takes only the folder; 10 MiB is a guess).
package Lc

import java.io.File

typealias h = okhttp3.Cache

fun h(directory: File): okhttp3.Cache = okhttp3.Cache(directory, 10L * 1024 * 1024)
