// Stand-in for a minified library name: kotlin.Unit under the word package name common.Unit; INSTANCE is the
// real kotlin.Unit.
package common

class Unit private constructor() {
    companion object {
        @JvmField
        val INSTANCE: kotlin.Unit = kotlin.Unit
    }
}
