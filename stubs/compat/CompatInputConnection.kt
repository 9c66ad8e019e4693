// Stand-in: the platform InputConnection under the word name compat.CompatInputConnection, the connection the price
// field's input wrapper (ui.input.PriceInputConnection) wraps.
package compat

typealias CompatInputConnection = android.view.inputmethod.InputConnection
