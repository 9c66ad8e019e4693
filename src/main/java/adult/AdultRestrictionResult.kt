package adult

/**
 * The answer of the adult-restriction screen: true when the user confirmed the age, false when they
 * declined. AdultRestrictionInterceptor waits for it on the event bus.
 */
class AdultRestrictionResult(val result: Boolean)
