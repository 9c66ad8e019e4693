// Stand-in for a minified library name: a callback with one empty hook (R8 merged several such library callbacks)
// under the invented name callbacks.Callback.
package callbacks

interface Callback {
    fun noOp()
}
