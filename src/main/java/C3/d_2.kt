package C3

/** The app's counters holder under its R8 name (app.state was minified to C3). */
typealias d_2 = app.state.CountersHolder
