package auth.interceptor

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Whether the user accepted the adult restriction, one per app (the auth module's definition reads the stored flag
 * once, when it builds this).
 */
class AdultRestrictionState {
    var accepted: AtomicBoolean = AtomicBoolean(false)
}
