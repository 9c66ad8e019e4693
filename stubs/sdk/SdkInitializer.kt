// Stand-in (Facebook SDK): FacebookSdk's initialization state under the invented name sdk.SdkInitializer; the
// app's start marks it initialized.
package sdk

object SdkInitializer {
    @Volatile
    private var initialized = false

    @JvmStatic
    fun isInitialized(): Boolean = initialized

    @JvmStatic
    fun markInitialized() {
        initialized = true
    }
}
