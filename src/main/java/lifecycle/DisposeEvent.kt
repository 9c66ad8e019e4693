package lifecycle

/** The presenter scope a subscription ends with ([DisposableScope]), under the name the create-task step imports. */
typealias DisposeEvent = DisposableScope
