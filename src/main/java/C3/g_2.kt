package C3

/** The app's profile store under its R8 name (app.state was minified to C3). */
typealias g_2 = app.state.ProfileStore
