// Stand-in: androidx.core's WrappedDrawable under its minified name M0.b_2. The real interface.
package M0

typealias b_2 = androidx.core.graphics.drawable.WrappedDrawable
