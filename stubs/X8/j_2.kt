// Stand-in: Material's DropdownMenuEndIconDelegate (package-private in com.google.android.material.textfield) under the
// minified name X8.j_2, as the members a focus change uses: l whether the edit text has focus, m whether the dropdown
// popup must be rebuilt, p refreshes the icon's state, s checks or unchecks the end icon.
package X8

abstract class j_2 {
    @JvmField var l: Boolean = false
    @JvmField var m: Boolean = false

    abstract fun p()

    abstract fun s(checked: Boolean)
}
