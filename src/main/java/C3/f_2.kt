package C3

/** The app's selection state under its R8 name (app.state was minified to C3). */
typealias f_2 = app.state.SelectionState
