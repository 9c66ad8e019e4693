// Stand-in for a minified library name: kotlin.Unit under the word name common.NoValue (as common.Unit); INSTANCE is
// the real kotlin.Unit.
package common

class NoValue private constructor() {
    companion object {
        @JvmField
        val INSTANCE: kotlin.Unit = kotlin.Unit
    }
}
