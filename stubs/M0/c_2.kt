// Stand-in: androidx.core's TintAwareDrawable under its minified name M0.c_2 (what a wrapped
// progress drawable is also cast to). The real interface.
package M0

typealias c_2 = androidx.core.graphics.drawable.TintAwareDrawable
