// Stand-in: Material's ClearTextEndIconDelegate (package-private in com.google.android.material.textfield) under the
// minified name X8.c_2, as the members a focus change calls: t whether the clear icon should show (shouldBeVisible),
// s shows or hides it (animateIcon).
package X8

interface c_2 {
    fun t(): Boolean

    fun s(show: Boolean)
}
