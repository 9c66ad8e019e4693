// Stand-in for a minified library name: a settings holder of a library (its default value) under the invented name
// config.ConfigHolder.
package config

class ConfigHolder {
    companion object {
        @JvmField
        val DEFAULT_VALUE: Any? = null
    }
}
