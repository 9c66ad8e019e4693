package appcontext

import appsettings.AppContextConfig

/**
 * The app's configuration, set once by the Application at start.
 */
object AppContext {
    @JvmStatic
    var instance: AppContextConfig? = null
}
