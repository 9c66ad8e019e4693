// Stand-in for a minified library name: a switch of a library feature (the Facebook SDK's feature toggles), called
// with the new state, under the invented name features.EnabledCallback.
package features

interface EnabledCallback {
    fun setEnabled(isEnabled: Boolean)
}
