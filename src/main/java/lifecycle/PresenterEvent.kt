package lifecycle

/** The presenter scope a subscription ends with ([DisposableScope]), under the name its callers import. */
typealias PresenterEvent = DisposableScope
