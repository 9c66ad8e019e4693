// Stand-in for a minified library name: okhttp-tls's in-memory key store password under the invented name
// tls.KeyStorePassword (the key stores built in memory use none).
package tls

object KeyStorePassword {
    @JvmField
    val value: CharArray? = null
}
