// Stand-in: the platform InputConnection under the minified name i1.b_2, the connection the price field
// (by.dorrinix.sm.ui.widget.PriceEditText) hands to its input wrapper (payment's compat.CompatInputConnection is the same).
package i1

typealias b_2 = android.view.inputmethod.InputConnection
