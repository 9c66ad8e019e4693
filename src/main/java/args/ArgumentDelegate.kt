package args

/** The fragment-argument property ([arguments.FragmentArgument]) under the name the profile pages import. */
typealias ArgumentDelegate<T> = arguments.FragmentArgument<T>
