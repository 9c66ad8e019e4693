package lifecycle

/**
 * When a presenter's subscription ends: when the presenter is destroyed, or when its view detaches.
 */
enum class DisposableScope {
    DESTROY,
    DETACH
}
