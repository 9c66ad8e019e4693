package config

/**
 * The uploader's media settings: the authority of the app's FileProvider (declared in the manifest over
 * res/xml/uploader_file_paths.xml), through which the camera writes a photo into the app's cache.
 */
object MediaConfig {

    class Settings(val authority: String)

    @JvmStatic
    val config = Settings("by.dorrinix.sm.fileprovider")
}
