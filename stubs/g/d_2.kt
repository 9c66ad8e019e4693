// Stand-in: AndroidX Activity's ActivityResultLauncher under the minified name g.d_2 (a type alias); a(input) is
// its launch(input).
package g

import androidx.activity.result.ActivityResultLauncher

typealias d_2<I> = ActivityResultLauncher<I>

fun <I> ActivityResultLauncher<I>.a(input: I) = launch(input)
